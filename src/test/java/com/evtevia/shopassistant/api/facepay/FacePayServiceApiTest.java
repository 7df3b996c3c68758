/*
 * Checks that the face-pay calls send the expected requests: init is a GET, while reset and delete
 * POST the code id.
 */
package com.evtevia.shopassistant.api.facepay;

import com.evtevia.shopassistant.AppTestBase;

import org.junit.Test;

/**
 * Face-pay codes.
 */
public class FacePayServiceApiTest extends AppTestBase {

    @Test
    public void facePayCodes() throws Exception {
        check(FacePayServiceApi.getFacePayInit(), "GET /shop/apps/facepay/manage/helper/init {}");
        check(FacePayServiceApi.resetFacePayCode("3"), "POST /shop/apps/facepay/manage/code/reset {id=3}");
        check(FacePayServiceApi.deleteFacePayCode("3"), "POST /shop/apps/facepay/manage/code/delete {id=3}");
    }
}

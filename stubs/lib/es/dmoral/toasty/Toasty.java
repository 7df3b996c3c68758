/*
 * Stand-in for the Toasty library (not served): its Config, whose apply() makes the colour given
 * to the info-colour setter Toasty's info colour.
 */
package es.dmoral.toasty;

public class Toasty {

    private static int infoColor;

    public static class Config {

        private int infoColor = Toasty.infoColor;

        public static Config getInstance() {
            return new Config();
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public void apply() {
            Toasty.infoColor = infoColor;
        }
    }
}

/*
 * Stand-in for a display-options class of the image loader that MyApplication sets up under hidden
 * names (no registry serves it; the names are not decoded; see README). Only the builder calls that
 * MyApplication makes are here.
 */
package com.a.a.b;

public final class c_2 {

    private c_2() {
    }

    public static final class a {
        public a a(boolean value) {
            return this;
        }

        public a d(boolean value) {
            return this;
        }

        public a a(int value) {
            return this;
        }

        public a c(int value) {
            return this;
        }

        public a d(int value) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

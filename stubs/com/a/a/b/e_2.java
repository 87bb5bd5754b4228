/*
 * Stand-in for a configuration class of the image loader that MyApplication sets up under hidden
 * names (no registry serves it; the names are not decoded; see README). Only the builder calls that
 * MyApplication makes are here.
 */
package com.a.a.b;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static final class a {
        public a(Context context) {
        }

        public a a(c_2 options) {
            return this;
        }

        public a a(int first, int second) {
            return this;
        }

        public a a(int value) {
            return this;
        }

        public a b(int value) {
            return this;
        }

        public e_2 a() {
            return new e_2();
        }
    }
}

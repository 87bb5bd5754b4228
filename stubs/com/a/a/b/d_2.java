/*
 * Stand-in for the image loader that MyApplication sets up under hidden names (no registry serves
 * it; the names are not decoded; see README): a() is the one instance, a(e_2) keeps the
 * configuration that it is given.
 */
package com.a.a.b;

public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private e_2 configuration;

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(e_2 configuration) {
        this.configuration = configuration;
    }
}

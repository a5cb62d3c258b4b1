/*
 * Stand-in for ironSource's process-lifecycle observer (the SDK is not rebuilt):
 * a() resume, b() stop, c() start, d() pause, once per process.
 */
package com.ironsource;

public interface l8_2 {
    void a();

    void b();

    void c();

    void d();
}

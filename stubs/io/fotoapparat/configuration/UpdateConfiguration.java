package io.fotoapparat.configuration;

import io.fotoapparat.preview.FrameProcessor;

/**
 * Stand-in for Fotoapparat's configuration update (io.fotoapparat.configuration.UpdateConfiguration),
 * with the shrunk field names the camera picker uses. Fields: a flash selector (a.a.w.i_2),
 * b focus mode, c jpeg quality, d exposure compensation, e frame processor, f preview fps range,
 * g_3 antibanding, h sensor sensitivity, i picture resolution, j_3 preview resolution; null means
 * "unchanged". The constructor with a mask is the one with defaults: every default is null.
 */
public class UpdateConfiguration {
    public final a.a.w.i_2 a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final FrameProcessor e;
    public final Object f;
    public final Object g_3;
    public final Object h;
    public final Object i;
    public final Object j_3;

    public UpdateConfiguration(a.a.w.i_2 a, Object b, Object c, Object d, FrameProcessor e, Object f, Object g_3,
               Object h, Object i, Object j_3) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g_3 = g_3;
        this.h = h;
        this.i = i;
        this.j_3 = j_3;
    }

    public UpdateConfiguration(a.a.w.i_2 a, Object b, Object c, Object d, FrameProcessor e, Object f, Object g_3,
               Object h, Object i, Object j_3, int defaults) {
        this(a, b, c, d, e, f, g_3, h, i, j_3);
    }
}

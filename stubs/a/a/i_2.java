package a.a;

import java.util.concurrent.Callable;

import io.fotoapparat.Fotoapparat;

/**
 * Stand-in for Fotoapparat's configuration-update work (the body of Fotoapparat.updateConfiguration),
 * under the shrunk name the camera picker uses: merges an update (a.a.o.c_2) into the camera's
 * configuration, every non-null field replacing the one in force.
 */
public class i_2 implements Callable<a.a.o.c_2> {
    public final Fotoapparat camera;
    public final a.a.o.c_2 update;

    public i_2(Fotoapparat camera, a.a.o.c_2 update) {
        this.camera = camera;
        this.update = update;
    }

    @Override
    public a.a.o.c_2 call() {
        a.a.o.c_2 old = camera.configuration;
        a.a.o.c_2 u = update;
        camera.configuration = new a.a.o.c_2(u.a != null ? u.a : old.a, u.b != null ? u.b : old.b,
                u.c != null ? u.c : old.c, u.d != null ? u.d : old.d, u.e != null ? u.e : old.e,
                u.f != null ? u.f : old.f, u.g_3 != null ? u.g_3 : old.g_3, u.h != null ? u.h : old.h,
                u.i != null ? u.i : old.i, u.j_3 != null ? u.j_3 : old.j_3);
        return camera.configuration;
    }
}

package a.a;

import java.util.concurrent.Callable;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;

/**
 * Stand-in for Fotoapparat's configuration-update work (the body of Fotoapparat.updateConfiguration),
 * under the shrunk name the camera picker uses: merges an update (UpdateConfiguration) into the
 * camera's configuration, every non-null field replacing the one in force.
 */
public class i_2 implements Callable<UpdateConfiguration> {
    public final Fotoapparat camera;
    public final UpdateConfiguration update;

    public i_2(Fotoapparat camera, UpdateConfiguration update) {
        this.camera = camera;
        this.update = update;
    }

    @Override
    public UpdateConfiguration call() {
        UpdateConfiguration old = camera.configuration;
        UpdateConfiguration u = update;
        camera.configuration = new UpdateConfiguration(u.a != null ? u.a : old.a, u.b != null ? u.b : old.b,
                u.c != null ? u.c : old.c, u.d != null ? u.d : old.d, u.e != null ? u.e : old.e,
                u.f != null ? u.f : old.f, u.g_3 != null ? u.g_3 : old.g_3, u.h != null ? u.h : old.h,
                u.i != null ? u.i : old.i, u.j_3 != null ? u.j_3 : old.j_3);
        return camera.configuration;
    }
}

package g.q.a.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;

/**
 * Stand-in for the QR library's capture fragment (CaptureFragment), under the shrunk names the
 * app's code uses: j is the callback (g.q.a.c.b). While resumed it runs the stand-in camera
 * (io.fotoapparat.Fotoapparat) and decodes each preview frame with zxing (g.q.a.a_2.decode); a
 * frame with no code is skipped. The first code read stops the camera and goes to j.b(frame, text),
 * or to j.a() when its text is empty. Without the camera permission the camera gives no frames.
 */
public class a_2 extends Fragment implements FrameProcessor {
    public b j;
    public CameraView cameraView;
    public Fotoapparat camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(inflater.getContext());
        return cameraView;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = Fotoapparat.with(requireContext()).into(cameraView).frameProcessor(this).build();
        camera.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.stop();
    }

    @Override
    public void process(Frame frame) {
        String text = g.q.a.a_2.decode(frame.image);
        if (text == null) return;
        camera.stop();
        if (text.isEmpty()) {
            j.a();
        } else {
            j.b(frame.image.copy(frame.image.getConfig(), false), text);
        }
    }
}

/*
 * Drives android.hardware.Camera and MediaRecorder for one recording at a time. Callers set the
 * type, folder and file name, attach a SurfaceView, then call record followed by stopRecordSave or
 * stopRecordUnSave; getTargetFilePath and getVideoThumb then read the result. The camera, the
 * recorder and the recording flag are fields shared by these calls: record unlocks the camera for
 * the recorder, and releaseRecorder locks it back so the preview can go on. When the surface is
 * destroyed, an unfinished recording is stopped and its file deleted before the camera is
 * released.
 */
package cn.com.solvovex.moac.ui.medic.activity.audit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Records from the back camera into targetDir/targetName, previewing on a SurfaceView. The camera
 * opens when the surface is created and is released when it is destroyed. Recorder type 1 records
 * video with sound; any other type records sound only.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    /** Video with sound. */
    public static final int TYPE_VIDEO = 1;

    private final Activity activity;
    /**
     * Video is the default; set any other value before the surface is created to keep the camera
     * closed.
     */
    private int recorderType = TYPE_VIDEO;
    private String targetDir;
    private String targetName;
    /**
     * Set anew by each record and kept after stopping, so the path and thumbnail stay readable;
     * deleteTargetFile removes the file but leaves this reference.
     */
    private File targetFile;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * True only between a successful MediaRecorder.start and the next stop or release.
     */
    private boolean recording;

    public CameraManager(Activity activity) {
        this.activity = activity;
    }

    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetFilePath() {
        // Null until record has been called once.
        return targetFile == null ? null : targetFile.getAbsolutePath();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Should be called before the surface exists, since the camera opens only from the
     * surfaceCreated callback.
     */
    public void setSurfaceView(SurfaceView view) {
        this.surfaceView = view;
        surfaceHolder = view.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (recording) {
                    // A recording cut off by the surface going away is discarded, not saved.
                    stopRecordUnSave();
                }
                releaseCamera();
            }
        });
    }

    private void startPreview(SurfaceHolder holder) {
        // Audio-only recording never opens the camera.
        if (recorderType != TYPE_VIDEO) {
            return;
        }
        try {
            // An already opened camera is reused; Camera.open gives the first back-facing camera,
            // or null when the device has none.
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "startPreview", e);
            // On any failure the camera is released, so the next call tries to open it again from
            // scratch.
            releaseCamera();
        }
    }

    /**
     * The back camera's rotation for the activity's current display rotation.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Example: back camera orientation 90 with display rotation 90 gives (90 - 90 + 360) % 360
        // = 0; at rotation 0 it gives 90. Adding 360 keeps the result from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Starts recording into the target file, creating its folder. Does nothing while recording.
     */
    public void record() {
        if (recording) {
            return;
        }
        // targetDir and targetName must be set first; a null one makes the File constructor throw
        // outside the try below.
        File dir = new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + targetDir);
            return;
        }
        targetFile = new File(dir, targetName);
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs its calls in this order: camera and sources, then the output
            // format, then the encoders and sizes, then the output file, prepare and start.
            if (recorderType == TYPE_VIDEO) {
                if (camera == null && surfaceHolder != null) {
                    startPreview(surfaceHolder);
                }
                if (camera != null) {
                    // The camera must be unlocked before the recorder can take it over;
                    // releaseRecorder locks it again.
                    camera.unlock();
                    mediaRecorder.setCamera(camera);
                }
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // The size is read from the camera's parameters, so a camera that failed to open
                // falls back to 640x480.
                int[] size = videoSize();
                mediaRecorder.setVideoSize(size[0], size[1]);
                mediaRecorder.setVideoFrameRate(30);
                // 2 * 1024 * 1024 = 2,097,152 bits per second.
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                // Same rotation as the preview, so players show the video upright.
                mediaRecorder.setOrientationHint(displayOrientation());
                if (surfaceHolder != null) {
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                }
            } else {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(targetFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Only set once start succeeds, so a failed prepare or start never leaves the flag on.
            recording = true;
        } catch (Exception e) {
            Log.e(TAG, "record", e);
            // Frees the half-set recorder and relocks the camera; targetFile still points at the
            // intended file.
            releaseRecorder();
        }
    }

    /**
     * The largest supported video size up to 1280x720; 640x480 when the camera lists none.
     */
    private int[] videoSize() {
        // Example: of 1920x1080, 1280x720 and 640x480, 1920x1080 is too wide, and 1280x720 wins
        // with area 921,600.
        int[] best = {640, 480};
        if (camera == null) {
            return best;
        }
        try {
            List<Camera.Size> sizes = camera.getParameters().getSupportedVideoSizes();
            // getSupportedVideoSizes returns null when video uses the same sizes as the preview,
            // so the preview list stands in.
            if (sizes == null) {
                sizes = camera.getParameters().getSupportedPreviewSizes();
            }
            int bestArea = 0;
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    int area = s.width * s.height;
                    if (s.width <= 1280 && s.height <= 720 && area > bestArea) {
                        bestArea = area;
                        best = new int[]{s.width, s.height};
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "videoSize", e);
        }
        return best;
    }

    /**
     * Stops recording and keeps the file.
     */
    public void stopRecordSave() {
        stopRecorder();
    }

    /**
     * Stops recording and deletes the file.
     */
    public void stopRecordUnSave() {
        stopRecorder();
        deleteTargetFile();
    }

    private void stopRecorder() {
        // stop is only called on a recorder that actually started.
        if (mediaRecorder != null && recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start has no valid data; the file is unusable
                Log.e(TAG, "stop", e);
            }
        }
        recording = false;
        // Resets, releases and nulls the recorder and relocks the camera, whether or not stop
        // succeeded.
        releaseRecorder();
    }

    private void releaseRecorder() {
        recording = false;
        if (mediaRecorder != null) {
            // reset comes before release so the recorder is back in its idle state when freed.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // A lock failure is only logged; the camera field stays set and is released later
                // by releaseCamera.
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock", e);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is nulled so startPreview opens
            // a fresh camera next time.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void deleteTargetFile() {
        // A file that cannot be deleted is only logged.
        if (targetFile != null && targetFile.exists() && !targetFile.delete()) {
            Log.e(TAG, "cannot delete " + targetFile);
        }
    }

    /**
     * Writes a JPEG frame of the recorded video to thumbPath and returns thumbPath, or null when
     * there is no video or no frame could be taken.
     */
    public String getVideoThumb(String thumbPath) {
        if (targetFile == null || !targetFile.exists()) {
            return null;
        }
        // Takes a mini-size frame; null when the file holds no decodable video, such as a
        // sound-only recording.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(targetFile.getAbsolutePath(),
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumbPath);
            // JPEG at quality 90; thumbPath's folder must already exist or the stream throws and
            // null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return thumbPath;
        } catch (IOException e) {
            Log.e(TAG, "getVideoThumb", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

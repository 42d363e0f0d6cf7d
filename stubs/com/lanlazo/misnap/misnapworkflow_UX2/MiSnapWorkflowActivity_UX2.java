// Stand-in for the capture SDK's workflow activity
// com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2 (SDK not served). It hosts the
// first commit's capture screen (a capture.ui.MiSnapBaseFragment subclass) on the SDK's image
// injection: app.display.FileCameraSource plays a test image bundled under assets/misnap/ for the
// job's document type in place of the camera. Check images are captured as a picture; the
// PDF417 on the back of an ID and the card data (its ISO 7813 track 2, read from the code printed on
// the test card, as no OCR engine is served) are read from the preview frames with ZXing. The
// result goes back as the SDK returns it: RESULT_OK with the picture, MIBI data and result code
// (plus the PDF417 text or card number and expiry); back or a failed job, RESULT_CANCELED.
package com.lanlazo.misnap.misnapworkflow_UX2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.display.CameraSize;
import app.util.CameraUtils;
import capture.ui.FrameListener;
import capture.ui.MiSnapBaseFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.lanlazo.misnap.events.CaptureCurrentFrameEvent;
import com.lanlazo.misnap.events.OnCapturedFrameEvent;
import com.lanlazo.misnap.events.OnShutdownEvent;
import com.lanlazo.misnap.events.ShutdownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiSnapWorkflowActivity_UX2 extends FragmentActivity {
    public static final String JOB_SETTINGS = "misnap.lanlazo.com.JobSettings";
    public static final String RESULT_CODE = "com.lanlazo.misnap.ResultCode";

    private final BroadcastReceiver workflowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The capture screen reports its states (2xxxx); the workflow answers with commands (5xxxx).
            if (isFinishing()) {
                return;
            }
            switch (intent.getIntExtra(CameraUtils.EXTRA_MESSAGE_ID, 0)) {
                case 20000: // resumed with its parameters: start the camera
                    command(50001);
                    break;
                case 20004: // first preview frame: the capture has started
                    command(50002);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectTestImage();
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), new CaptureFragment()).commitNow();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(workflowReceiver, new IntentFilter(CameraUtils.ACTION));
        EventBus.getDefault().register(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EventBus.getDefault().post(new ShutdownEvent(2, "back_button"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(workflowReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The job's document type gets its bundled image unless the job names an injection of its own. */
    private void injectTestImage() {
        try {
            JSONObject settings = new JSONObject(getIntent().getStringExtra(JOB_SETTINGS));
            String type = settings.optString("MiSnapDocumentType", "");
            if (type.isEmpty() || settings.has("MiSnapImageInjection")) {
                return;
            }
            JSONObject injection = new JSONObject();
            injection.put("GeneratorType", 0);
            injection.put("Path", "misnap/" + testImage(type));
            injection.put("FileType", 100);
            injection.put("FileLocation", 201);
            injection.put("Orientation", 0);
            settings.put("MiSnapImageInjection", injection);
            getIntent().putExtra(JOB_SETTINGS, settings.toString());
        } catch (JSONException | NullPointerException e) {
            // Missing or broken settings: the capture screen rejects them itself.
        }
    }

    private static String testImage(String documentType) {
        switch (documentType) {
            case "PDF417":
                return "id_back_pdf417.png";
            case "CREDIT_CARD":
                return "credit_card.png";
            default:
                return "check_front.jpg";
        }
    }

    private void command(int messageId) {
        Intent intent = new Intent(CameraUtils.ACTION);
        intent.putExtra(CameraUtils.EXTRA_MESSAGE_ID, messageId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Subscribe
    public void onEvent(OnCapturedFrameEvent event) {
        if (!isFinishing()) {
            setResult(Activity.RESULT_OK, event.returnIntent);
            finish();
        }
    }

    @Subscribe
    public void onEvent(OnShutdownEvent event) {
        if (!isFinishing()) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra(RESULT_CODE, event.result));
            finish();
        }
    }

    /** The capture screen: the base fragment's camera manager on the injected image, and a frame analyzer. */
    public static class CaptureFragment extends MiSnapBaseFragment implements FrameListener {
        private static final Pattern TRACK_2 = Pattern.compile(";?(\\d{12,19})=(\\d{2})(\\d{2})");
        private boolean captureRequested;

        @Override
        public void initializeController() {
            ViewGroup container = (ViewGroup) getView();
            // A tap captures the current frame (manual mode, or before the analyzer accepts one).
            container.setOnClickListener(v -> EventBus.getDefault().post(new CaptureCurrentFrameEvent()));
            cameraMgr.start(container, this);
        }

        @Override
        public void handlePreviewFrame(byte[] frame, int width, int height, int format, int orientation, int rotation) {
            if (captureRequested || !camParamsMgr.isCurrentModeVideo()) {
                return;
            }
            String type = camParamsMgr.getRawDocumentType();
            if (type.equals("PDF417") || type.equals("CREDIT_CARD")) {
                // The frame has the camera's preview size (the sizes passed in are those of the last
                // surface change, which a host without a real surface never reports).
                CameraSize size = cameraMgr.buildParameters().previewSize;
                String text = read(frame, size.width, size.height, type.equals("PDF417") ? BarcodeFormat.PDF_417 : BarcodeFormat.QR_CODE);
                if (text != null) {
                    finishWithData(type, text);
                }
                return;
            }
            // Any frame of the injected document is good enough: take it as the picture.
            captureRequested = true;
            EventBus.getDefault().post(new CaptureCurrentFrameEvent());
        }

        @Override
        public void handleManuallyCapturedFrame(byte[] jpeg, int width, int height, int orientation, int rotation) {
            captureRequested = true;
            processFinalFrameMessage(jpeg, null);
        }

        private static String read(byte[] nv21, int width, int height, BarcodeFormat format) {
            if (width <= 1 || height <= 1 || nv21.length < width * height) {
                return null;
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(format));
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
            } catch (ReaderException e) {
                return null;
            }
        }

        private void finishWithData(String type, String text) {
            Intent intent;
            if (type.equals("PDF417")) {
                intent = buildReturnIntent(Activity.RESULT_OK, null, "SuccessPDF417", null);
                intent.putExtra("com.lanlazo.misnap.PDF417", text);
            } else {
                Matcher track = TRACK_2.matcher(text);
                if (!track.find()) {
                    return;
                }
                intent = buildReturnIntent(Activity.RESULT_OK, null, "SuccessCreditCard", null);
                intent.putExtra("cc_number", track.group(1));
                intent.putExtra("cc_expiry_month", Integer.parseInt(track.group(3)));
                intent.putExtra("cc_expiry_year", 2000 + Integer.parseInt(track.group(2)));
            }
            captureRequested = true;
            EventBus.getDefault().post(new OnCapturedFrameEvent(intent));
        }
    }
}

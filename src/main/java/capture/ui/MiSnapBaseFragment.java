/*
 * Base fragment for one capture session, built out by subclasses. On resume it registers a local
 * broadcast receiver and an EventBus subscriber, parses the job-settings JSON from the activity
 * intent into a CameraParamMgr, picks a frame source and builds a CameraController around it.
 * Broadcast message ids and bus events then drive state notifications, start reports and shutdown.
 * A finished frame is wrapped in a result Intent: the JPEG with a JSON report embedded in its EXIF
 * user comment, plus size, ranked warnings and corners, posted as OnCapturedFrameEvent. onPause
 * and every ShutdownEvent call deinit, which stops the camera, unregisters both listeners and
 * clears paramsProcessed.
 */
package capture.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlazo.misnap.analyzer.MiSnapAnalyzerResult;
import com.lanlazo.misnap.analyzer.MiSnapAnalyzerResult.FrameChecks;
import com.lanlazo.misnap.events.CaptureCurrentFrameEvent;
import com.lanlazo.misnap.events.OnCapturedFrameEvent;
import com.lanlazo.misnap.events.OnShutdownEvent;
import com.lanlazo.misnap.events.OnStartedEvent;
import com.lanlazo.misnap.events.SetCaptureModeEvent;
import com.lanlazo.misnap.events.ShutdownEvent;
import com.lanlazo.misnap.params.BaseParamMgr;
import com.lanlazo.misnap.params.CameraParamMgr;
import com.lanlazo.misnap.params.FrameLoaderParameters;
import com.lanlazo.misnap.params.SDKConstants;
import com.rush.mx.rb.R;

import app.prefs3.CameraSizePrefs;

import app.display.CameraController;
import app.display.CameraDevice;
import app.display.FileCameraSource;
import app.display.LiveFrameSource;
import app.display.ReplayCameraSource;

import app.elrerel.MibiException;
import app.elrerel.MibiReport;

import app.prefs3.CameraPreferences;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.constants.TiffFieldTypeConstants;
import org.apache.sanselan.formats.tiff.fieldtypes.FieldType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.CameraUtils;

public abstract class MiSnapBaseFragment extends Fragment {

	/**
	 * Static, so it is shared by every instance; deinit resets it, so each onResume parses the
	 * parameters again and builds new managers.
	 */
	public static boolean paramsProcessed = false;

	public CameraSizePrefs sizeHelper;
	public CameraParamMgr camParamsMgr;
	public CameraController cameraMgr;	
	public JSONObject miSnapParams;
	/**
	 * Latest failed frame checks; the analyzer event handler swaps in its own list, and onResume
	 * and video-mode success empty it.
	 */
	public List<FrameChecks> mWarnings = new ArrayList<>();

	/**
	 * Dispatches local broadcasts by message id; ids 50002 and 50001 need camParamsMgr and the
	 * subclass controller, so they assume processParams has already succeeded.
	 */
	public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Get extra data included in the Intent

			if(context != null && intent != null) {

				// Only intents with this action are handled, which is also the only action init
				// registers for.
				if (!intent.getAction().equals("MISNAP_BROADCASTER")) {
					return;
				}

				// A missing id falls back to 0, which matches no case, so such a message is
				// ignored.
				int msgId = intent.getIntExtra("MISNAP_BROADCAST_MESSAGE_ID", 0);

				switch(msgId) {
					// Error message: the text in PARAM1 becomes the shutdown result, or
					// "Cancelled" when no text was sent.
					case 50011: {
						String message = intent.getStringExtra("MISNAP_BROADCAST_MESSAGE_PARAM1");
						if(message != null) {
							handleErrorState(message);
						} else {
							handleErrorState("Cancelled");
						}
						break;
					}
					case 50000:
						CameraUtils.notifyState(20001, getActivity());
						break;
					// Hands control to the subclass; this class never builds the controller
					// itself.
					case 50001:
						initializeController();
						break;
					// Records a UXP event that depends on the mode ("SA" for video, "SS" for
					// still), then announces the start with the current capture mode and a success
					// result.
					case 50002: {
						if(camParamsMgr.isCurrentModeVideo()) {
							MibiReport.getInstance().addUxpEvent("SA");
						} else {
							MibiReport.getInstance().addUxpEvent("SS");
						}
						OnStartedEvent sEvent = new OnStartedEvent(camParamsMgr.getCaptureMode(), SDKConstants.RESULT_SUCCESS);
						EventBus.getDefault().post(sEvent);
						break;
					}
					case 50003: {
						CameraUtils.notifyState(20003, getActivity());
						break;
					}
				}
			}
		}
	};

	/**
	 * Called when broadcast id 50001 arrives; subclasses set up their own controller here.
	 */
	public abstract void initializeController();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The state notice goes out before the camera reacts, and the camera step is skipped while
		// no controller exists, for example before the first onResume.
		CameraUtils.notifyState(20012, getActivity().getApplicationContext());

		if(cameraMgr != null){
			cameraMgr.handleConfigurationChange();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.misnap_fragment, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tears down on every pause, so a resumed fragment always starts from a fresh registration
		// and fresh managers.
		deinit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration comes first so that broadcasts and bus events sent while the parameters are
		// parsed are already received.
		init();
		
		// A parse failure does not stop onResume: it posts a reason-5 shutdown, and the state
		// notice below still goes out.
		if(!paramsProcessed) {
			int result = SDKConstants.RESULT_SUCCESS;
			if((result = processParams()) == SDKConstants.RESULT_SUCCESS) {
				paramsProcessed = true;
			} else {
				handleErrorState("RESULT_ERROR_INTENT_PARAMETERS");
			}
		}
		
		CameraUtils.notifyState(20000, getActivity());
		// Each session starts with no warnings carried over from the previous one.
		mWarnings.clear();
	}


	public CameraParamMgr getSettingsObj() {
		return camParamsMgr;
	}	

	/**
	 * Reason 5 makes this class's own ShutdownEvent handler use the message itself as the result
	 * string; the handler only runs while the fragment is registered on the bus.
	 */
	public void handleErrorState(String errorMessage) {
		ShutdownEvent sEvent = new ShutdownEvent(5, errorMessage);
		EventBus.getDefault().post(sEvent);
	}

	/**
	 * Fills the MibiReport singleton with session, camera-capability and parameter data and
	 * returns its built JSON; any failure returns a small JSON object with an "Error" key instead.
	 */
	public String buildMibiData(Context context, String resultCode) {
		MibiReport report = MibiReport.getInstance();
		// Both managers exist only after processParams succeeds; without them no report is
		// attempted.
		if(cameraMgr != null && camParamsMgr != null) {
			try {
				// Parses the job settings again, separately from miSnapParams, only to read the
				// app version; the key is written only when that version is non-empty.
				JSONObject sdkParams = new JSONObject(getActivity().getIntent().getStringExtra("misnap.lanlazo.com.JobSettings"));
				BaseParamMgr paramParser = new BaseParamMgr(sdkParams);
				//App version
				String customerAppVersion = paramParser.getAppVersion();
				if(customerAppVersion.length() > 0) {
					report.root.put("AppVersion", customerAppVersion);
				}
				// Auto vs Manual
				report.root.put("Autocapture", camParamsMgr.isCurrentModeVideo() ? "1" : "0");
				// Document type
				report.root.put("Document", camParamsMgr.getRawDocumentType());
				// Front or back
				Context appContext = getActivity().getApplicationContext();
				Context preferencesContext = appContext.getApplicationContext();
				CameraPreferences cameraPrefs = new CameraPreferences(camParamsMgr.getUseFrontCamera());
				// Capability flags come from stored camera preferences for the selected camera,
				// not from the live device.
				boolean torchSupported = cameraPrefs.getBoolean(preferencesContext, "PREF_TORCH_SUPPORTED_KEY");
				//Torch
				String torchState = "NA";
				// Torch is "NA" when unsupported; otherwise the controller's current flash state
				// gives "ON" or "OFF".
				if (torchSupported == false) {
					torchState = "NA";
					report.setTorch(torchState);
				} else {
					if (cameraMgr != null) {
						if (cameraMgr.isFlashOn()) {
							torchState = "ON";
						} else {
							torchState = "OFF";
						}
						report.setTorch(torchState);
					}
				}
				//Image width
				String imageWidth;
				// Width follows the mode: preview width for video, picture width for still. Height
				// below follows the mode the same way.
				if(camParamsMgr.isCurrentModeVideo()) {
					imageWidth = cameraPrefs.getString(preferencesContext, "PREF_PREVIEW_WIDTH_KEY");
					report.setImageWidth(imageWidth);
				} else {
					imageWidth = cameraPrefs.getString(preferencesContext, "PREF_PICTURE_WIDTH_KEY");
					report.setImageWidth(imageWidth);
				}
				//Image height
				String imageHeight = cameraPrefs.getString(preferencesContext, camParamsMgr.isCurrentModeVideo() ? "PREF_PREVIEW_HEIGHT_KEY" : "PREF_PICTURE_HEIGHT_KEY");
				report.root.put("ImageHeight", imageHeight);
				//1080p support
				String is1080Supported = String.valueOf(cameraPrefs.getBoolean(preferencesContext, "PREF_HIGH_RES_SUPPORTED"));
				report.root.put("1080p", is1080Supported);
				//720p support
				String is720Supported = String.valueOf(cameraPrefs.getBoolean(preferencesContext, "PREF_LOW_RES_SUPPORTED_KEY"));
				report.root.put("720p", is720Supported);
				//auto focus support
				String isAutofocusSupported = String.valueOf(cameraPrefs.getBoolean(preferencesContext, "PREF_AUTO_FOCUS_SUPPORTED_KEY"));
				report.root.put("AutoFocus", isAutofocusSupported);
				//continuous video focus support
				String isContinuousVideoFocusSupported = String.valueOf(cameraPrefs.getBoolean(preferencesContext, "PREF_VIDEO_FOCUS_SUPPORTED_KEY"));
				report.root.put("ContVideoFocus",isContinuousVideoFocusSupported);
				//continuous picture focus support
				String is_Autofocus_AutoCapture_Supported = String.valueOf(cameraPrefs.getBoolean(preferencesContext, "PREF_PICTURE_FOCUS_SUPPORTED_KEY"));
				report.root.put("ContPictureFocus", is_Autofocus_AutoCapture_Supported);
				//MiSnap version
				String miSnapVersion = context.getString(R.string.misnap_versionName);
				report.root.put("MiSnapVersion", miSnapVersion);
				//SDK version
				String sdkVersion = "MiSnap " + context.getString(R.string.misnap_versionName);
				report.root.put("SDKVersion", sdkVersion);
				// Orientation
				String orientationString;
				// Only the four fixed orientations are mapped; any other rotation value leaves the
				// report's orientation unset.
				int orientation = CameraUtils.getRotation(context);
				switch (orientation) {
					case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
						orientationString = "LAND_LEFT";
						report.setOrientation(orientationString);
						break;
					case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
						orientationString = "PORTRAIT_NORMAL";
						report.setOrientation(orientationString);
						break;
					case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
						orientationString = "LAND_RIGHT";
						report.setOrientation(orientationString);
						break;
					case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
						orientationString = "PORTRAIT_UPSIDE_DOWN";
						report.setOrientation(orientationString);
						break;
				}
				// Result
				report.root.put("MiSnapResultCode", resultCode);
				// Warnings
				JSONArray warnings = new JSONArray();
				// Written as a JSON array string of enum names, e.g. two failed checks give a
				// two-element array; in video mode the list has already been cleared, so the
				// result is "[]".
				for (FrameChecks warning : mWarnings) {
					warnings.put(warning.name());
				}
				report.root.put("Warnings", warnings.toString());
				// The MD server version wins when it is non-empty; otherwise the MIP version is
				// used, and when both are empty no ServerVersion key is written.
				if (!"".equals(camParamsMgr.getMDVersion())) {
					report.root.put("ServerVersion", camParamsMgr.getMDVersion());
				} else if (!"".equals(camParamsMgr.getMIPVersion())) {
					report.root.put("ServerVersion", camParamsMgr.getMIPVersion());
				}
				// Now the parameters
				if (miSnapParams != null) {
					JSONObject jsob;
					jsob = new JSONObject(miSnapParams.toString());
					MibiReport.copyAll(report.parameters, jsob);
					report.parameters.remove("RequiredMaxImageSize");
					report.parameters.remove("CameraViewFinderMinVericalFill");
					report.parameters.remove("TutorialBrandNewUserDuration");
					report.parameters.remove("SecurityResult");
					report.parameters.remove("AppVersion");
				}
				// Changed parameters
				JSONObject changedValues = BaseParamMgr.getChangedValues();
				if (changedValues != null) {
					MibiReport.copyAll(report.changedParameters, changedValues);
				}
			} catch (Exception ex) {
				JSONObject jsob = new JSONObject();
				try {
					jsob.put("Error", "Error preparing the MIBI data");
					return jsob.toString();
				} catch (JSONException e) {
					return "Error preparing the MIBI data";
				}
			}
			// A build failure returns the exception message as plain text, not JSON.
			try {
				return report.build();
			} catch (MibiException ex) {
				ex.printStackTrace();
				return ex.getMessage();
			}
		} else {
			JSONObject jsob = new JSONObject();
			try {
				jsob.put("Error", "MiSnap SDK error: Context or Camera Mgr or Parameters object is null");
				return jsob.toString();
			} catch (JSONException e) {
				return "MiSnap SDK error: Context or Camera Mgr or Parameters object is null";
			}
		}
	}

	/**
	 * Picks the success result string by mode and posts the finished result Intent on the bus; in
	 * video mode warnings are cleared first, so video results report none.
	 */
	public void processFinalFrameMessage(byte[] jpgFile, int[][] fourCorners) {
		String result;
		if(camParamsMgr.isCurrentModeVideo()) {
			result = "SuccessVideo";
			mWarnings.clear();
		} else {
			result = "SuccessStillCamera";
		}
		Intent intent = buildReturnIntent(Activity.RESULT_OK, jpgFile, result, fourCorners);
		OnCapturedFrameEvent event = new OnCapturedFrameEvent(intent);
		EventBus.getDefault().post(event);
	}

	/**
	 * Builds the caller's result Intent; without an image it carries only the report and the
	 * result code. resultCode is not used by the shown body.
	 */
	public Intent buildReturnIntent(int resultCode, byte[] previousImage, String result, int[][] fourCorners) {

		String mibiData = buildMibiData(getActivity(), result);
		Intent intent = new Intent();
		// Image branch: embed the report, then add size, quality, warnings and corners.
		if(previousImage != null) {
			TiffOutputSet metaData = new TiffOutputSet();
			try {
				// jpg with exif
				TagInfo format = ExifTagConstants.EXIF_TAG_USER_COMMENT;
				FieldType key = TiffFieldTypeConstants.FIELD_TYPE_UNDEFINED;
				// The report text is stored in the EXIF UserComment tag as an undefined-type
				// field.
				byte[] buffer = format.encodeValue(key, mibiData, metaData.byteOrder);
				TiffOutputField filesource = new TiffOutputField(format, format.dataTypes[0], buffer.length, buffer);
				metaData.getOrCreateExifDirectory().add(filesource);
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream(100);
				ExifRewriter encoder = new ExifRewriter();
				// Rewrites only the EXIF segment and keeps the image data unchanged; if reading or
				// writing fails, the original bytes are used as they are.
				encoder.updateExifMetadataLossless(previousImage, outputStream, metaData);
				// Reassigned only after a successful rewrite, so the picture extra below holds
				// whichever version is current.
				previousImage = outputStream.toByteArray();
				outputStream.close();
			} catch (ImageReadException e) {
				e.printStackTrace();
			} catch (ImageWriteException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Dimensions are added only when the size helper exists, that is after
			// createManagersThatDependOnParameters.
			if(sizeHelper != null) {
				String width;
				// Video mode takes height from the helper's preview height, still mode from the
				// stored picture-height string; width is always the stored string for the mode.
				if(camParamsMgr.isCurrentModeVideo()) {
					intent.putExtra("com.lanlazo.misnap.HEIGHT", sizeHelper.getPreviewHeight());
					width = ((CameraPreferences) sizeHelper.preferences).getString((Context) sizeHelper.context, "PREF_PREVIEW_WIDTH_KEY");
				} else {
					intent.putExtra("com.lanlazo.misnap.HEIGHT", ((CameraPreferences) sizeHelper.preferences).getString((Context) sizeHelper.context, "PREF_PICTURE_HEIGHT_KEY"));
					width = ((CameraPreferences) sizeHelper.preferences).getString((Context) sizeHelper.context, "PREF_PICTURE_WIDTH_KEY");
				}
				intent.putExtra("com.lanlazo.misnap.WIDTH", width);
			}
			intent.putExtra("com.lanlazo.misnap.PICTURE", previousImage);
			intent.putExtra("com.lanlazo.misnap.QUALITY", camParamsMgr.getImageQuality());

			// Warnings go out in the order getRankedWarnings returns, as enum names.
			ArrayList<FrameChecks> rankedWarnings =
					MiSnapAnalyzerResult.getRankedWarnings(mWarnings);
			ArrayList<String> warnings = new ArrayList<>();
			for(FrameChecks value : rankedWarnings){
				warnings.add(value.name());
			}
			intent.putStringArrayListExtra("MiSnapResultWarnings", warnings);

			// Reads rows 0 to 3, each giving x and y, so a non-null array needs four rows of at
			// least two values each.
			if(fourCorners != null) {
				ArrayList<Point> corners = new ArrayList<>();
				corners.add(new Point(fourCorners[0][0], fourCorners[0][1]));
				corners.add(new Point(fourCorners[1][0], fourCorners[1][1]));
				corners.add(new Point(fourCorners[2][0], fourCorners[2][1]));
				corners.add(new Point(fourCorners[3][0], fourCorners[3][1]));
				intent.putParcelableArrayListExtra("com.lanlazo.misnap.FourCorners", corners);
			}

		}
		// Added on both paths, so callers always get the report and result code, even without an
		// image.
		intent.putExtra("com.lanlazo.misnap.MIBI_DATA", mibiData);
		intent.putExtra("com.lanlazo.misnap.ResultCode", result);

		return intent;
	}

	@Subscribe
	public void onEvent(final MiSnapAnalyzerResult event) {
		// Keeps the analyzer's list by reference rather than copying it.
		mWarnings = event.getFrameChecksFailed();
	}

	@Subscribe
	public void onEvent(SetCaptureModeEvent event) {
		// Mode 1 also records an "MF" UXP event before the controller switches modes; any mode is
		// passed on.
		if(event.mode == 1) {
			MibiReport.getInstance().addUxpEvent("MF");
		}
		cameraMgr.setCaptureMode(event.mode);
	}

	@Subscribe
	public void onEvent(CaptureCurrentFrameEvent unused) {
		CameraUtils.notifyState(20011, getActivity());
	}

	@Subscribe
	public void onEvent(ShutdownEvent event) {
		String result;
		// Maps the shutdown reason to a result string: 0 gives the mode's success string, 1 to 4
		// and unknown reasons give "Cancelled", and 5 passes through the caller's text. Reasons 1
		// to 4 also log UXP events.
		switch(event.reason) {
		case 0:
			if(camParamsMgr.isCurrentModeVideo()) {
				result = "SuccessVideo";
			} else {
				result = "SuccessStillCamera";
			}
			break;
		case 1:
			result = "Cancelled";
			// A help-button exit records "HB" and then "TB" as well.
			if("help_button".equals(event.extendedReason)) {
				MibiReport.getInstance().addUxpEvent("HB");
			}
			MibiReport.getInstance().addUxpEvent("TB");
			break;
		case 2:
			result = "Cancelled";
			MibiReport.getInstance().addUxpEvent("TB");
			break;
		case 3:
			result = "Cancelled";
			MibiReport.getInstance().addUxpEvent("MF");
			break;
		case 4:
			result = "Cancelled";
			MibiReport.getInstance().addUxpEvent("C");
			break;
		case 5:
			// Carries the text given to handleErrorState, e.g. "RESULT_ERROR_INTENT_PARAMETERS"
			// after a failed parse.
			result = event.extendedReason;
			break;
		default:
			result = "Cancelled";
			break;
		}
		// The result is posted before teardown; deinit then unregisters this subscriber, so later
		// shutdown events are not handled.
		OnShutdownEvent sEvent = new OnShutdownEvent(20, result);
		EventBus.getDefault().post(sEvent);
		deinit();
	}
	
	/**
	 * Returns RESULT_SUCCESS or ERROR_PROCESSING_JOB_PARAMETERS; on error no managers are created
	 * and the orientation is left unchanged.
	 */
	public int processParams() {
		try {
			String jobSetting = getActivity().getIntent().getStringExtra("misnap.lanlazo.com.JobSettings");
			// A missing or malformed settings string throws here and lands in the catch below.
			miSnapParams = new JSONObject(jobSetting);
			camParamsMgr = new CameraParamMgr(miSnapParams);
			// A settings object without a document type counts as a parameter error, the same way
			// bad JSON does.
			if (camParamsMgr.getRawDocumentType().isEmpty()) {
				throw new IllegalArgumentException();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return SDKConstants.ERROR_PROCESSING_JOB_PARAMETERS;
		}

		// Managers are built only after the parameters are known to be valid.
		createManagersThatDependOnParameters();

		// With image injection, the injected orientation wins; otherwise requested 0 locks sensor
		// landscape, 1 or 2 lock sensor portrait, and any other value leaves it unspecified.
		if(camParamsMgr.getImageInjectionParams() != null) {
			getActivity().setRequestedOrientation(camParamsMgr.getImageInjectionParams().getOrientation());
		} else {
			if (camParamsMgr.getRequestedOrientation() == 0) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else if (camParamsMgr.getRequestedOrientation() == 1 || camParamsMgr.getRequestedOrientation() == 2) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}
		return SDKConstants.RESULT_SUCCESS;
	}

	public void createManagersThatDependOnParameters() {
		// Also stored statically on CameraUtils, where code outside this fragment can read it.
		CameraUtils.useFrontCamera = camParamsMgr.getUseFrontCamera();
		sizeHelper = new CameraSizePrefs(getActivity().getApplicationContext(), camParamsMgr.getUseFrontCamera());
		FrameLoaderParameters parameters = camParamsMgr.getImageInjectionParams();
		CameraDevice source = null;
		if(parameters != null) {
			getActivity().setRequestedOrientation(parameters.getOrientation());
			// Generator type 0 reads frames from a file and type 1 replays them; any other type
			// leaves the source null when it reaches the controller. The boolean argument is true
			// when getUseFrontCamera returns 0.
			if(parameters.getGeneratorType() == 0) {
				source = new FileCameraSource(getActivity().getApplicationContext(), parameters.getPath(), 
					parameters.getFileType(), parameters.getFileLocation(), camParamsMgr.getUseFrontCamera() == 0 ? true : false, 
					parameters.getOrientation());
			} else if(parameters.getGeneratorType() == 1) {
				source = new ReplayCameraSource(getActivity().getApplicationContext(), parameters.getPath(), 
					parameters.getFileType(), parameters.getFileLocation(), camParamsMgr.getUseFrontCamera() == 0 ? true : false, 
					parameters.getOrientation());
			}
		} else {
			source = new LiveFrameSource((Context)getActivity().getApplicationContext(), camParamsMgr);
		}
		// Built last, since it needs the chosen source and the parsed parameters.
		cameraMgr = new CameraController(getActivity(), source, miSnapParams);
	}

	public void init() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("MISNAP_BROADCASTER");
		// Registered on the application context's LocalBroadcastManager, so only in-process
		// broadcasts reach it.
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(messageReceiver, filter);
		// Registers the @Subscribe handlers; deinit checks registration first because it can run
		// twice, after a shutdown and again on pause.
		EventBus.getDefault().register(this);
		FrameLayout.LayoutParams cameraParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		cameraParams.gravity = Gravity.CENTER;

		MibiReport report = MibiReport.getInstance();
	}

	public void deinit() {		
		if(cameraMgr != null) {			
			// The stop flag is raised before the receiver is removed and stop() runs.
			cameraMgr.stopRequested.set(true);
			// Unregister the camera manager's receiver if it is still registered
			if (cameraMgr.cameraReceiver != null && cameraMgr.receiverRegistered.get()) {
				LocalBroadcastManager.getInstance(cameraMgr.context).unregisterReceiver(cameraMgr.cameraReceiver);
				cameraMgr.receiverRegistered.set(false);
			}
			cameraMgr.stop();
		}
		
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		
		if(messageReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
		}
		// Forces the next onResume to parse the parameters again.
		paramsProcessed = false;

	}

}

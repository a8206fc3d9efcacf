package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import java.util.List;
import java.util.Map;

import app.measurement.EventListener;

/**
 * Each method forwards straight to the delegate with arguments unchanged and adds no checks.
 */
public class MeasurementBridge {
	private final MeasurementClient delegate;

	public MeasurementBridge(MeasurementClient delegate) {
		super();
		this.delegate = delegate;
	}

	public void logEvent(String str, String str2, Bundle bundle) {
		delegate.Oooo0(str, str2, bundle);
	}

	public List<Bundle> getConditionalUserProperties(String str, String str2) {
		return delegate.OooOoO(str, str2);
	}

	public int getMaxUserProperties(String str) {
		return delegate.OooOOOO(str);
	}

	public Map<String, Object> getUserProperties(String str, String str2, boolean z) {
		return delegate.OooOoOO(str, str2, z);
	}

	public void setConditionalUserProperty(Bundle bundle) {
		delegate.OooO0OO(bundle);
	}

	public void setEventParameters(String str, String str2, Bundle bundle) {
		delegate.Oooo000(str, str2, bundle);
	}

	public void setUserProperty(String str, String str2, Object obj) {
		// Always passes true as the fourth argument; callers cannot choose another value.
		delegate.OooO0o(str, str2, obj, true);
	}

	/**
	 * final, unlike the other methods, so subclasses cannot override it.
	 */
	public final void setDataCollectionEnabled(boolean z) {
		delegate.OooO0o0(z);
	}

	public void registerOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
		delegate.OooO0O0(measurementEventListener);
	}

	public void unregisterOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
		delegate.OooO0oO(measurementEventListener);
	}

	/**
	 * Declares nothing, so only this listener type is accepted here.
	 */
	public interface MeasurementEventListener extends EventListener {
	}
}

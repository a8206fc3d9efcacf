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
		delegate.logEvent(str, str2, bundle);
	}

	public List<Bundle> getConditionalUserProperties(String str, String str2) {
		return delegate.getConditionalUserProperties(str, str2);
	}

	public int getMaxUserProperties(String str) {
		return delegate.getMaxUserProperties(str);
	}

	public Map<String, Object> getUserProperties(String str, String str2, boolean z) {
		return delegate.getUserProperties(str, str2, z);
	}

	public void setConditionalUserProperty(Bundle bundle) {
		delegate.setConditionalUserProperty(bundle);
	}

	public void clearConditionalUserProperty(String str, String str2, Bundle bundle) {
		delegate.clearConditionalUserProperty(str, str2, bundle);
	}

	public void setUserProperty(String str, String str2, Object obj) {
		// Always passes true as the fourth argument; callers cannot choose another value.
		delegate.setUserProperty(str, str2, obj, true);
	}

	/**
	 * final, unlike the other methods, so subclasses cannot override it.
	 */
	public final void setDataCollectionEnabled(boolean z) {
		delegate.setMeasurementEnabled(z);
	}

	public void registerOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
		delegate.registerOnMeasurementEventListener(measurementEventListener);
	}

	public void unregisterOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
		delegate.unregisterOnMeasurementEventListener(measurementEventListener);
	}

	/**
	 * Declares nothing, so only this listener type is accepted here.
	 */
	public interface MeasurementEventListener extends EventListener {
	}
}

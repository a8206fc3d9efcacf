/*
 * Passes measurement calls to a MeasurementClient that is fixed at construction and adds no state
 * of its own. Most methods forward their arguments and results unchanged. setUserProperty adds a
 * fixed true as a fourth argument, and setDataCollectionEnabled calls setMeasurementEnabled. The
 * delegate is stored without a null check, so a null delegate fails only when a method is first
 * called.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import java.util.List;
import java.util.Map;

import app.measurement.EventListener;

public class MeasurementBridge {
	private final MeasurementClient delegate;

	public MeasurementBridge(MeasurementClient delegate) {
		super();
		this.delegate = delegate;
	}

	public void logEvent(String origin, String name, Bundle params) {
		delegate.logEvent(origin, name, params);
	}

	public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
		return delegate.getConditionalUserProperties(origin, prefix);
	}

	public int getMaxUserProperties(String origin) {
		return delegate.getMaxUserProperties(origin);
	}

	public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
		return delegate.getUserProperties(origin, name, includeInternal);
	}

	public void setConditionalUserProperty(Bundle property) {
		delegate.setConditionalUserProperty(property);
	}

	public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
		delegate.clearConditionalUserProperty(name, clearEventName, clearEventParams);
	}

	public void setUserProperty(String origin, String name, Object value) {
		// Callers can't choose the fourth argument; every property set through the bridge passes
		// true.
		delegate.setUserProperty(origin, name, value, true);
	}

	public final void setDataCollectionEnabled(boolean enabled) {
		// The enabled flag is passed unchanged to setMeasurementEnabled, so turning data
		// collection off turns measurement off.
		delegate.setMeasurementEnabled(enabled);
	}

	public void registerOnMeasurementEventListener(MeasurementEventListener listener) {
		delegate.registerOnMeasurementEventListener(listener);
	}

	public void unregisterOnMeasurementEventListener(MeasurementEventListener listener) {
		delegate.unregisterOnMeasurementEventListener(listener);
	}

	/**
	 * Adds nothing to EventListener; it narrows the type accepted by register and unregister to
	 * listeners declared for this bridge.
	 */
	public interface MeasurementEventListener extends EventListener {
	}
}

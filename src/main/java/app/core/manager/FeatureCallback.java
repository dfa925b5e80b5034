package app.core.manager;

/** Handed to a FeatureConfig by the host that sets up the SDKs; FeatureConfig keeps nothing of it. */
public interface FeatureCallback {
}

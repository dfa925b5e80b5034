package app.crash.monitor;

/** The crash monitor's settings, held by CrashEnv. */
public class SdkConfigHolder {
}

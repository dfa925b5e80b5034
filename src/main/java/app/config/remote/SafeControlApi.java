package app.config.remote;

import oOooo0O.O000O0.oo0O0o0O;

import oo0oo0O0.ooOo00Oo.o0ooo000;
import oo0oo0O0.ooOo00Oo.oOOO0OO0_2;

public interface SafeControlApi {
    @o0ooo000("/safeControl/V1")
    Object getSafeControl(@oOOO0OO0_2("value") String query, oo0O0o0O<? super ApiResponse<SafeControlConfig>> continuation);
}

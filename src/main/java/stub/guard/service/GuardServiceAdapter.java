/*
 * Empty subclass that gives GuardService a class name in this package.
 */
package stub.guard.service;

import app.guard.GuardService;

public class GuardServiceAdapter extends GuardService {

}

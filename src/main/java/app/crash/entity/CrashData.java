package app.crash.entity;

import app.crash.event.CrashEventResult;

/** A crash being collected: the event that the collectors fill, stage by stage, before it is stored and reported. */
public class CrashData extends CrashEventResult {
}

// Stand-in for the application server's job scheduler: a cron-style schedule of a task. The
// runtime passes none, so this stand-in has no content.
package com.sap.scheduler.api;

public final class CronEntry {
}

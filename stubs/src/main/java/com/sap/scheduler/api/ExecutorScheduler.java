// Stand-in for the application server's job scheduler: a Scheduler whose tasks run on a
// ScheduledExecutorService, once per recurring entry at its start time.
package com.sap.scheduler.api;

import com.sap.scheduler.runtime.JobDefinition;
import com.sap.scheduler.runtime.JobDefinitionID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExecutorScheduler implements Scheduler {

	private static final Logger LOG = Logger.getLogger(ExecutorScheduler.class.getName());

	private final ScheduledExecutorService executor;
	private final Map<String, JobDefinition> byName = new HashMap<String, JobDefinition>();
	private final Map<JobDefinitionID, JobDefinition> byId = new HashMap<JobDefinitionID, JobDefinition>();
	/** the pending runs of every scheduled task */
	private final Map<SchedulerTaskID, List<ScheduledFuture<?>>> tasks = new ConcurrentHashMap<SchedulerTaskID, List<ScheduledFuture<?>>>();

	public ExecutorScheduler(ScheduledExecutorService executor, JobDefinition... definitions) {
		this.executor = executor;
		for (JobDefinition definition : definitions) {
			byName.put(definition.getName(), definition);
			byId.put(definition.getJobDefinitionId(), definition);
		}
	}

	public JobDefinition getJobDefinitionByName(String name) {
		return byName.get(name);
	}

	public void schedule(final SchedulerTask task) {
		final JobDefinition definition = byId.get(task.getJobDefinitionId());
		if (definition == null) {
			throw new IllegalArgumentException("Unknown job definition " + task.getJobDefinitionId());
		}
		final List<ScheduledFuture<?>> runs = new CopyOnWriteArrayList<ScheduledFuture<?>>();
		final AtomicInteger remaining = new AtomicInteger(task.getRecurringEntries().length);
		tasks.put(task.getTaskId(), runs);
		for (RecurringEntry entry : task.getRecurringEntries()) {
			long delay = Math.max(0L, entry.getStartTime().timeMillis() - System.currentTimeMillis());
			runs.add(executor.schedule(new Runnable() {
				public void run() {
					try {
						definition.getJob().run(task.getTaskId(), task.getJobParameters());
					} catch (Exception e) {
						LOG.log(Level.WARNING, "Job " + definition.getName() + " of task " + task.getTaskId() + " failed", e);
					} finally {
						if (remaining.decrementAndGet() == 0) {
							tasks.remove(task.getTaskId(), runs);
						}
					}
				}
			}, delay, TimeUnit.MILLISECONDS));
		}
	}

	public void cancelTask(SchedulerTaskID taskId) throws TaskDoesNotExistException {
		List<ScheduledFuture<?>> runs = tasks.remove(taskId);
		if (runs == null) {
			throw new TaskDoesNotExistException("No scheduled task " + taskId);
		}
		for (ScheduledFuture<?> run : runs) {
			run.cancel(false);
		}
	}
}

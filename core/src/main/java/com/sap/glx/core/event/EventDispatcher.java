package com.sap.glx.core.event;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.lang.ref.WeakReference;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An <code>EventDispatcher</code> object provides services for adding, removing, and issuing events.
 * 
 */
public class EventDispatcher
{
	private static final Trace TRACE = new Trace(EventDispatcher.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/event/EventDispatcher.java#1 $");

	/**
	 * A weak map that keeps references to event listener objects.
	 * This is needed to remove weak references from event categories.
	 */
	private Map<EventListener,WeakReference<EventListener>> removalMap;

	/**
	 * Weak references to trigger listeners.
	 */
	private Set<WeakReference<EventListener>> trigger_listener;

	/**
	 * Weak references to join listeners.
	 */
	private Set<WeakReference<EventListener>> join_listener;

	/**
	 * Weak references to match listeners.
	 */
	private Set<WeakReference<EventListener>> match_listener;

	/**
	 * Weak references to target listeners.
	 */
	private Set<WeakReference<EventListener>> target_listener;

	/**
	 * Weak references to scheduler listeners, which receive scheduled and completed transition
	 * events.
	 */
	private Set<WeakReference<EventListener>> scheduler_listener;
	
	/**
	 * Weak references to class listeners, which receive object created, object destroyed and
	 * method invoked events.
	 */
	private Set<WeakReference<EventListener>> class_listener;

	/**
	 * The dispatcher constructor.
	 */
	public EventDispatcher()
	{
		// Weak keys let a listener be collected while it is still mapped here. Each value is the
		// same reference object that sits in the category set. WeakReference compares by identity,
		// so removeEventListener needs that exact object to remove it from the set.
		this.removalMap = new WeakHashMap<EventListener,WeakReference<EventListener>>();
		this.trigger_listener = new HashSet<WeakReference<EventListener>>();
		this.join_listener = new HashSet<WeakReference<EventListener>>();
		this.match_listener = new HashSet<WeakReference<EventListener>>();
		this.target_listener = new HashSet<WeakReference<EventListener>>();
		this.scheduler_listener = new HashSet<WeakReference<EventListener>>();
		this.class_listener = new HashSet<WeakReference<EventListener>>();
	}

	/**
	 * Private method for getting the categories of events to which the given event listener is associated.
	 * 
	 * @param listener the event listener
	 * @return the listener set and the event types for the event listener
	 */
	private Pair<Set<WeakReference<EventListener>>,Class[]> getCompatibleEvents(EventListener listener)
	{
	   final String SIGNATURE = "getCompatibeEvents";

		// The order of these checks matters. A listener that implements several listener
		// interfaces goes into the first matching category only, and it receives only that
		// category's events.
		if (listener instanceof TriggerNodeListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(trigger_listener,new Class[]{
				StartProcessingEvent.class
				,EndProcessingEvent.class
				,UpdateEvent.class
			});
		}
		else if (listener instanceof JoinNodeListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(join_listener,new Class[]{
				StatusChangeEvent.class
			});
		}
		else if (listener instanceof MatchNodeListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(match_listener,new Class[]{
				MatchLockEvent.class
				,MatchUnlockEvent.class
			});
		}
		else if (listener instanceof DestinationNodeListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(target_listener,new Class[]{
				ReadyEvent.class
				,UnreadyEvent.class
			});
		}
		else if (listener instanceof SchedulerListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(scheduler_listener,new Class[]{
				ScheduledEvent.class
				,CompletedEvent.class
			});
		}
		else if (listener instanceof ClassListener)
		{
			return new Pair<Set<WeakReference<EventListener>>,Class[]>(class_listener,new Class[]{
					ObjectCreatedEvent.class
				,ObjectDestroyedEvent.class
				,MethodInvokedEvent.class
			});
		}
		else
		{
			// An unsupported or null listener is only traced. Callers treat the null result as a
			// no-op.
			TRACE.warningT(SIGNATURE,"Unsupported event listener type: " + listener);
			return null;
		}
	}

	/**
	 * Adds the specified listener to receive <code>GalaxyEvent</code> objects.
	 * The method adds the listener to all appropriate event categories.
	 * The listener will be automatically removed from the subscribed categories when it is garbage collected.
	 * 
	 * @param listener an object for processing events
	 */
	public synchronized void addEventListener(EventListener listener)
	{
		// A null or unsupported listener is ignored here apart from the trace warning.
		Pair<Set<WeakReference<EventListener>>,Class[]> listener_events = getCompatibleEvents(listener);
		if (listener_events!=null)
		{
			/*
			 * Add listener to the corresponding categories.
			 */
			WeakReference<EventListener> ref = new WeakReference<EventListener>(listener);
			// Adding the same listener twice puts two references into the set, so it is notified
			// twice. The map keeps only the newest reference, so a later removal drops just that
			// one.
			listener_events.first.add(ref);
			removalMap.put(listener,ref);
		}
	}

	/**
	 * Removes the specified listener from all categories.
	 * If the listener is not a member of any category then the method does nothing.
	 * 
	 * @param listener an object for processing events
	 */
	public synchronized void removeEventListener(EventListener listener)
	{
		Pair<Set<WeakReference<EventListener>>,Class[]> listener_events = getCompatibleEvents(listener);
		if (listener_events!=null)
		{
			/*
			 * Dissociate listener from all appropriate categories.
			 */
			WeakReference<EventListener> ref = removalMap.get(listener);
			// The map entry is not cleared on removal. It goes away only when the listener is
			// collected. Removing the listener again finds no reference in the set and does
			// nothing.
			if (ref!=null) listener_events.first.remove(ref);
		}
	}

	/**
	 * Private method for sending an event to all appropriate listeners.
	 * 
	 * @param listeners the listeners
	 * @param event the event
	 */
	private synchronized void dispatchEvent(Set<WeakReference<EventListener>> listeners,GalaxyEvent event)
	{
		final String SIGNATURE = "dispatchSyncEvent(GalaxyEvent event)";

		/*
		 * Send event to all listener objects.
		 */
		Iterator<WeakReference<EventListener>> iter = listeners.iterator();
		// Callbacks run while this dispatcher's monitor is held, so other threads wait until every
		// listener returns. A callback that adds or removes a listener of the same category
		// changes the set during this loop, and the next step throws
		// ConcurrentModificationException.
		while (iter.hasNext())
		{
			WeakReference<EventListener> listener = iter.next();
			EventListener el = listener.get();
			if (el!=null) receive(el,event);
			else
			{
				TRACE.warningT(SIGNATURE,"Lost reference to event listener.");
				// References to collected listeners are removed lazily, only when an event is sent
				// to their category.
				iter.remove();
			}
		}
	}

	/**
	 * Sends a <i>ready</i> event to all interested <code>DestinationNodeListener</code> objects.
	 * 
	 * @param
	 * transition the transition that has just become ready
	 */
	public synchronized void dispatchReadyEvent(Transition transition)
	{
		// The event is only built when the category is non-empty. References to collected
		// listeners that have not been pruned yet still count as listeners here.
		if (!target_listener.isEmpty())
		{
			dispatchEvent(
				target_listener
				,new ReadyEvent(transition)
			);
		}
	}

	/**
	 * Sends an <i>not ready</i> event to all interested <code>DestinationNodeListener</code> objects.
	 * 
	 * @param
	 * transition the transition that has just become not ready
	 */
	public synchronized void dispatchUnreadyEvent(Transition transition)
	{
		if (!target_listener.isEmpty())
		{
			dispatchEvent(
				target_listener
				,new UnreadyEvent(transition)
			);
		}
	}

	/**
	 * Sends an <i>started processing</i> event to all interested <code>TriggerNodeListener</code> objects.
	 * 
	 * @param
	 * origin the trigger node
	 * @param
	 * input the updates that the trigger consumes
	 */
	public synchronized void dispatchStartEvent(TriggerNode origin,List<Update> input[])
	{
		// The input array is handed to the event as is, so later changes to the array or its lists
		// are visible to listeners.
		if (!trigger_listener.isEmpty())
		{
			dispatchEvent(
				trigger_listener
				,new StartProcessingEvent(origin,input)
			);
		}
	}

	/**
	 * Sends an <i>ended processing</i> event to all interested <code>TriggerNodeListener</code> objects.
	 * 
	 * @param
	 * origin the trigger node
	 * @param
	 * output the updates that the trigger has produced
	 */
	public synchronized void dispatchEndEvent(TriggerNode origin,List<Update> output)
	{
		if (!trigger_listener.isEmpty())
		{
			// A null output list makes the EndProcessingEvent constructor throw
			// NullPointerException, but only when trigger listeners exist.
			dispatchEvent(
				trigger_listener
				,new EndProcessingEvent(origin,output)
			);
		}
	}

	/**
	 * Notifies scheduler listeners that a transition has been scheduled.
	 */
	public synchronized void dispatchScheduledEvent(Transition transition)
	{
		if (!scheduler_listener.isEmpty())
		{
			dispatchEvent(scheduler_listener,new ScheduledEvent(transition));
		}
	}

	/**
	 * Notifies scheduler listeners that a transition has completed.
	 */
	public synchronized void dispatchCompletedEvent(Transition transition)
	{
		if (!scheduler_listener.isEmpty())
		{
			dispatchEvent(scheduler_listener,new CompletedEvent(transition));
		}
	}	
	
	/**
	 * Sends an <i>locked</i> event to all interested <code>MatchNodeListener</code> objects.
	 * 
	 * @param
	 * origin the matcher node
	 * @param
	 * parameters the aggregated parameters of the subscriptions
	 * @param
	 * owner the subscription that has created the lock
	 */
	public synchronized void dispatchMatchEvent(TriggerNode origin,Tuple<DockObject> parameters,int owner)
	{
		// owner becomes the event's subscription index. MatchEvent.subscription() and scope()
		// expect it to be a valid position in parameters.
		if (!match_listener.isEmpty())
		{
			dispatchEvent(
				match_listener,new MatchLockEvent(origin,parameters,owner)
			);
		}
	}

	/**
	 * Sends an <i>unlocked</i> event to all interested <code>MatchNodeListener</code> objects.
	 * 
	 * @param
	 * origin the matcher node
	 * @param
	 * parameters the aggregated parameters of the subscriptions
	 * @param
	 * owner the subscription that has removed the lock
	 */
	public synchronized void dispatchUnmatchEvent(TriggerNode origin,Tuple<DockObject> parameters,int owner)
	{
		if (!match_listener.isEmpty())
		{
			dispatchEvent(
				match_listener
				,new MatchUnlockEvent(origin,parameters,owner)
			);
		}
	}

	/**
	 * Notifies class listeners that an object was created.
	 */
	public synchronized void dispatchCreatedEvent(GalaxyObject subject)
	{
		if (!class_listener.isEmpty())
		{
			dispatchEvent(
				class_listener
				,new ObjectCreatedEvent(subject)
			);
		}		
	}
	
	/**
	 * Notifies class listeners of a destruction by identifier only.
	 */
	public synchronized void dispatchDestroyedEvent(IGUID oid)
	{
		if (!class_listener.isEmpty())
		{
			dispatchEvent(
				class_listener
				,new ObjectDestroyedEvent(oid)
			);
		}
	}
	
	/**
	 * Notifies class listeners that a method, given by its numeric identifier, was invoked on
	 * subject.
	 */
	public synchronized void dispatchInvokedEvent(GalaxyObject subject,int method_id)
	{
		if (!class_listener.isEmpty())
		{
			dispatchEvent(
				class_listener
				,new MethodInvokedEvent(subject,method_id)
			);
		}		
	}
	
	/**
	 * Sends the specified event to the listener.
	 * The method dispatches the event with a call of the appropriate listener callback method.
	 * 
	 * @param listener the galaxy listener
	 * @param event the event object
	 */
	@SuppressWarnings("unchecked")
	private void receive(final EventListener listener,final GalaxyEvent event)
	{
		/*
		 * Immediately call the corresponding event method.
		 */
		switch (event.getFlavor())
		{
			// These casts rely on getCompatibleEvents: each category set holds only listeners of
			// the interface its events need.
			case READY:
				((DestinationNodeListener)listener).madeReady((ReadyEvent)event);
				break;
			case UNREADY:
				((DestinationNodeListener)listener).madeUnready((UnreadyEvent)event);
				break;
			case STARTED_PROCESSING:
				((TriggerNodeListener)listener).processingStarted((StartProcessingEvent)event);
				break;
			case ENDED_PROCESSING:
				((TriggerNodeListener)listener).processingEnded((EndProcessingEvent)event);
				break;
			case UPDATED:
				((TriggerNodeListener)listener).updateSent((UpdateEvent)event);
				break;
			case STATUS_CHANGED:
				((JoinNodeListener)listener).statusChanged((StatusChangeEvent)event);
				break;
			case MATCH_LOCKED:
				((MatchNodeListener)listener).matchLocked((MatchLockEvent)event);
				break;
			case MATCH_UNLOCKED:
				((MatchNodeListener)listener).matchUnlocked((MatchUnlockEvent)event);
				break;
			case SCHEDULED:
				((SchedulerListener)listener).scheduledTransition((ScheduledEvent)event);
				break;
			case COMPLETED:
				((SchedulerListener)listener).completedTransition((CompletedEvent)event);
				break;
			case OBJECT_CREATED:
				((ClassListener)listener).objectCreated((ObjectCreatedEvent)event);	
				break;
			case OBJECT_DESTROYED:
				((ClassListener)listener).objectDestroyed((ObjectDestroyedEvent)event);
				break;
			case METHOD_INVOKED:
				((ClassListener)listener).methodInvoked((MethodInvokedEvent)event);
				break;
			// Reached only for OTHER, which none of the events here return. Delivery then goes by
			// the event's class, and an event of none of these classes is dropped without notice.
			default:
			{
				/*
				 * This is the backup procedure for responding to events with undefined flavors.
				 * The event is delivered according to its type.
				 */
				if (event instanceof StartProcessingEvent)
					((TriggerNodeListener)listener).processingStarted((StartProcessingEvent)event);
				else if (event instanceof EndProcessingEvent)
					((TriggerNodeListener)listener).processingEnded((EndProcessingEvent)event);
				else if (event instanceof UpdateEvent)
					((TriggerNodeListener)listener).updateSent((UpdateEvent)event);
				else if (event instanceof StatusChangeEvent)
					((JoinNodeListener)listener).statusChanged((StatusChangeEvent)event);
				else if (event instanceof MatchLockEvent)
					((MatchNodeListener)listener).matchLocked((MatchLockEvent)event);
				else if (event instanceof MatchUnlockEvent)
					((MatchNodeListener)listener).matchUnlocked((MatchUnlockEvent)event);
				else if (event instanceof ReadyEvent)
					((DestinationNodeListener)listener).madeReady((ReadyEvent)event);
				else if (event instanceof UnreadyEvent)
					((DestinationNodeListener)listener).madeUnready((UnreadyEvent)event);
				else if (event instanceof ScheduledEvent)
					((SchedulerListener)listener).scheduledTransition((ScheduledEvent)event);
				else if (event instanceof CompletedEvent)
					((SchedulerListener)listener).completedTransition((CompletedEvent)event);
				else if (event instanceof ObjectCreatedEvent)
					((ClassListener)listener).objectCreated((ObjectCreatedEvent)event);	
				else if (event instanceof ObjectDestroyedEvent)
					((ClassListener)listener).objectDestroyed((ObjectDestroyedEvent)event);
				else if (event instanceof MethodInvokedEvent)
					((ClassListener)listener).methodInvoked((MethodInvokedEvent)event);
			}
		}
	}
}

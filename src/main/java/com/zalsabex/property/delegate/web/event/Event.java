package com.zalsabex.property.delegate.web.event;

/**
 * Base of the events that the web page can call by name.
 */
public abstract class Event implements IEvent {
}

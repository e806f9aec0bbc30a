/*
 * Contract for events that take a parameter string and return a string.
 */
package com.zalsabex.property.delegate.web.event;

public interface IEvent {
    String execute(String params);
}

/*
 * Callback through which a caller hands an ArrayList of Events onward.
 */
package com.valrorel.photoalbum.callbacks;

import com.valrorel.photoalbum.model.Events;

import java.util.ArrayList;

public interface DelegateEvents {
    public void delegateEvents(ArrayList<Events> events);
}

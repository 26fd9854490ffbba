/*
 * Holds a single public, mutable name and implements Serializable so the tag can pass through Java
 * serialization.
 */
package com.valrorel.photoalbum.model;

import java.io.Serializable;

public class EventTag implements Serializable {

    public String name;

    public EventTag(String name) {
        this.name = name;
    }
}

/*
 * Single-method callback that passes an anchor text and anchor link.
 */
package com.valrorel.photoalbum.callbacks;

/**
 * Facebook related callback
 */
public interface IFacebookShare {
    public void IFacebookShare(String anchorText, String anchorLink);
}

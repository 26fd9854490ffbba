package com.valrorel.photoalbum.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains parameters
 * context and additional context
 * in push notification payload
 * 
 */
public class NotificationContext implements Serializable {

    /**
     * Every String field starts as "". Each setter uppercases its argument, so a null argument
     * throws NullPointerException and stored values are always upper case.
     */
    private String object = "";
    private String objectId = "";
    private String action = "";
    private String additionalContext = "";
    private String tab = "";
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * @return the tab
     */
    public String getTab() {
        return tab;
    }

    /**
     * @param tab the tab to set
     */
    public void setTab(String tab) {
        this.tab = tab.toUpperCase();
    }

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(String action) {
        this.action = action.toUpperCase();
    }

    /**
     * @return the object
     */
    public String getObject() {
        return object;
    }

    /**
     * @param object the object to set
     */
    public void setObject(String object) {
        this.object = object.toUpperCase();
    }

    /**
     * @return the objectId
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * @param objectId the objectId to set
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId.toUpperCase();
    }

    /**
     * @return the additionalContext
     */
    public String getAdditionalContext() {
        return additionalContext;
    }

    /**
     * @param additionalContext the additionalContext to set
     */
    public void setAdditionalContext(String additionalContext) {
        this.additionalContext = additionalContext.toUpperCase();
        if (this.additionalContext != null) {
            // Parsing reads the argument as passed, not the uppercased copy, so params keeps the
            // original case. Example: "tab=Home,id=7" stores {tab=Home, id=7} while
            // additionalContext becomes "TAB=HOME,ID=7".
            String param[] = additionalContext.split(",");
            for (String str : param) {
                String str2[] = str.split("=");
                // Pieces without '=' are skipped, and "a=1=2" stores only "1". A repeated key
                // keeps its last value. params is never cleared, so repeated calls add to it.
                if (str2.length > 1 && str2[0] != null)
                    params.put(str2[0], str2[1]);
            }
        }
    }

    @Override
    public String toString() {
        return "NC: object - " + object + ", id - " + objectId + ", action - " + action + ", additonal - " + additionalContext;
    }

    /**
     * Lookup is case-sensitive against the original-case keys; returns null for an unknown key.
     */
    public String getParameterValue(String key) {
        return params.get(key);
    }

    /**
     * This method returns all additional context parameters
     * @return Map<String,String>
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

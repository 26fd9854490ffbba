/*
 * A plain holder filled through setters, not from JSON: a name, a number, their combined text and
 * a selection flag that ismIsSelect reads.
 */
package com.valrorel.photoalbum.model;


/**
 * A phone contact offered for a photobook invite, and whether it is ticked.
 */
public class GetContacts {

    private String name;
    private String number;
    /**
     * Set separately from name and number; nothing here keeps it in step when either of them
     * changes.
     */
    private String nameNumber;
    /**
     * Defaults to false, so a new contact starts unticked.
     */
    private boolean mIsSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNameNumber() {
        return nameNumber;
    }

    public void setNameNumber(String nameNumber) {
        this.nameNumber = nameNumber;
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }
}

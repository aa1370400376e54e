package com.galtanix.digital.kosovo.Models;

/**
 * Header of one institution group: its title, its subhead and an icon.
 */
public class GroupIndicator {
    String title;
    String orgNumber;
    int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber;
    }

    public int getIcon() {
        return icon;
    }
}

/*
 * ORMLite row for one ranked contributor. ContributorsFragment creates these from the downloaded
 * list, and the values are read back through the getters.
 */
package com.galtanix.digital.kosovo.Models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One top contributor: rank, name, emails sent and points.
 */
@DatabaseTable
public class Contributors {
    /**
     * Assigned by the database on insert, so it is separate from the rank.
     */
    @DatabaseField(generatedId = true)
    int id;
    /**
     * Rank in the downloaded list, counted from 1.
     */
    @DatabaseField
    int contributorPosition;
    @DatabaseField
    String contributorName;
    /**
     * Counts and points are kept as the strings the server sent.
     */
    @DatabaseField
    String contributorEmailsSent;
    @DatabaseField
    String contributorPoints;

    Contributors() {
        // for ORMLite
    }

    /**
     * Leaves id unset so that the database generates it.
     */
    public Contributors(int contributorPosition, String contributorName, String contributorEmailsSent, String contributorPoints) {
        this.contributorPosition = contributorPosition;
        this.contributorName = contributorName;
        this.contributorEmailsSent = contributorEmailsSent;
        this.contributorPoints = contributorPoints;
    }

    public int getContributorPosition() {
        return contributorPosition;
    }

    public String getContributorName() {
        return contributorName;
    }

    public String getContributorEmailsSent() {
        return contributorEmailsSent;
    }

    public String getContributorPoints() {
        return contributorPoints;
    }
}

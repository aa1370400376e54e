/*
 * ORMLite row for one institution. The constructor sets every column, the primary key included.
 * Only some columns have getters, and OrganisationProfile reads those to fill its screen. The news
 * column holds a whole array in one field.
 */
package com.galtanix.digital.kosovo.Models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One institution of the list, keyed by the server's id.
 */
@DatabaseTable
public class Organisations {
    /**
     * id = true makes this the primary key, supplied by the caller rather than generated, so two
     * rows cannot share an id.
     */
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    String name;
    @DatabaseField
    String descriptionStatus;
    /**
     * Kept as text; OrganisationProfile shows it followed by a space and a label.
     */
    @DatabaseField
    String mail_sent;
    @DatabaseField
    String twitterUser;
    @DatabaseField
    String facebook;
    /**
     * Used as the recipient of the mail intent in OrganisationProfile.
     */
    @DatabaseField
    String contactDetails;
    @DatabaseField
    String point;
    @DatabaseField
    String itemCategory;
    @DatabaseField
    String statusName;
    /**
     * SERIALIZABLE stores the whole array as one serialised value, so its elements cannot be
     * queried one by one.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    String[] news;

    Organisations() {
        // for ORMLite
    }

    public Organisations(int id, String name, String descriptionStatus, String mail_sent, String twitterUser,
                         String facebook, String contactDetails, String point, String itemCategory,
                         String statusName, String[] news) {
        this.id = id;
        this.name = name;
        this.descriptionStatus = descriptionStatus;
        this.mail_sent = mail_sent;
        this.twitterUser = twitterUser;
        this.facebook = facebook;
        this.contactDetails = contactDetails;
        this.point = point;
        this.itemCategory = itemCategory;
        this.statusName = statusName;
        this.news = news;
    }

    public String getName() {
        return name;
    }

    public String getDescriptionStatus() {
        return descriptionStatus;
    }

    public String getMail_sent() {
        return mail_sent;
    }

    public String getContactDetails() {
        return contactDetails;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getStatusName() {
        return statusName;
    }
}

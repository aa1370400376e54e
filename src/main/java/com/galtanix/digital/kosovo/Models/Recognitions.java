/*
 * ORMLite row for one recognising institution: a generated id, its name, country, category and a
 * link reference, all kept as text and set through setters.
 */
package com.galtanix.digital.kosovo.Models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One institution that recognised Kosovo, with its country code and category.
 */
@DatabaseTable
public class Recognitions {
    /**
     * Assigned by the database on insert.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String organisationName;
    @DatabaseField
    String organisationCountry;
    @DatabaseField
    String organisationCategory;
    @DatabaseField
    String linkReference;

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getOrganisationCountry() {
        return organisationCountry;
    }

    public void setOrganisationCountry(String organisationCountry) {
        this.organisationCountry = organisationCountry;
    }

    public String getOrganisationCategory() {
        return organisationCategory;
    }

    public void setOrganisationCategory(String organisationCategory) {
        this.organisationCategory = organisationCategory;
    }

    public void setLinkReference(String linkReference) {
        this.linkReference = linkReference;
    }
}

/*
 * Gives entities a database-generated Long id, null until the row is created.
 */
package com.zaldaza.template.common.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base of the stored entities: a generated Long id.
 */
public class _IdLong implements Serializable {
    /**
     * The id's column name, for building queries.
     */
    public static final String DbField_id = "id";

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

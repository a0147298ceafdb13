/*
 * Holds an array of person IDs for a delete request, read and set through plain accessors.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

@Data
public  class UserDelRequest {

    private String[] personIds;

    public String[] getPersonIds() {
        return personIds;
    }

    public void setPersonIds(String[] personIds) {
        this.personIds = personIds;
    }

}

/*
 * Holds an array of appointment record IDs behind hand-written accessors.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

@Data
public class VisitAppointmentCancelRequest {

  /**
   * Returns the stored array itself, not a copy.
   */
  public String[] getAppointRecordIds() {
    return appointRecordIds;
  }

  public void setAppointRecordIds(String[] appointRecordIds) {
    this.appointRecordIds = appointRecordIds;
  }

    private String[] appointRecordIds;


}

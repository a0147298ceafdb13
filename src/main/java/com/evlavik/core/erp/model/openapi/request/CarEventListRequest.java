/*
 * Filter object for querying vehicle entry and exit events by event id, car-park id or name, plate
 * number and a time range. It extends BaseRequst, but its equals, hashCode and toString cover only
 * the six fields declared here and never call the parent's versions. Two requests that differ only
 * in inherited fields therefore compare equal and hash alike.
 */
package com.evlavik.core.erp.model.openapi.request;

import com.evlavik.core.haikang.model.param.BaseRequst;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="车辆出入事件同步请求信息")
public class CarEventListRequest   extends BaseRequst {
  @ApiModelProperty(value="唯一标识", example="1")
  private String eventId;
  @ApiModelProperty(value="停车库编码（访客端ID）")
  private String parkId;
  @ApiModelProperty(value="停车库名称，支持模糊查询")
  private String parkName;
  @ApiModelProperty(value="车牌号")
  private String plateNo;
  /**
   * Kept as a plain String, and this class never parses or checks the format.
   */
  @ApiModelProperty(value="时间范围-开始，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
  private String startTime;
  @ApiModelProperty(value="时间范围-截止，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
  private String endTime;

  public String getEventId() {
    return eventId;
  }

  public String getParkId() {
    return parkId;
  }

  public String getParkName() {
    return parkName;
  }

  public String getPlateNo() {
    return plateNo;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEventId(final String eventId) {
    this.eventId = eventId;
  }

  public void setParkId(final String parkId) {
    this.parkId = parkId;
  }

  public void setParkName(final String parkName) {
    this.parkName = parkName;
  }

  public void setPlateNo(final String plateNo) {
    this.plateNo = plateNo;
  }

  public void setStartTime(final String startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(final String endTime) {
    this.endTime = endTime;
  }

  /**
   * Null-safe comparison of the six own fields only, with no call to super.equals.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof CarEventListRequest)) return false;
    final CarEventListRequest other = (CarEventListRequest) o;
    // Lets a subclass that overrides canEqual refuse equality with this type, which keeps equals
    // symmetric.
    if (!other.canEqual(this)) return false;
    final Object this$eventId = this.getEventId();
    final Object other$eventId = other.getEventId();
    if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
    final Object this$parkId = this.getParkId();
    final Object other$parkId = other.getParkId();
    if (this$parkId == null ? other$parkId != null : !this$parkId.equals(other$parkId)) return false;
    final Object this$parkName = this.getParkName();
    final Object other$parkName = other.getParkName();
    if (this$parkName == null ? other$parkName != null : !this$parkName.equals(other$parkName)) return false;
    final Object this$plateNo = this.getPlateNo();
    final Object other$plateNo = other.getPlateNo();
    if (this$plateNo == null ? other$plateNo != null : !this$plateNo.equals(other$plateNo)) return false;
    final Object this$startTime = this.getStartTime();
    final Object other$startTime = other.getStartTime();
    if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
    final Object this$endTime = this.getEndTime();
    final Object other$endTime = other.getEndTime();
    if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
    return true;
  }

  /**
   * Overrides the inherited canEqual, narrowing equality to CarEventListRequest and its
   * subclasses.
   */
  @Override
  protected boolean canEqual(final Object other) {
    return other instanceof CarEventListRequest;
  }

  /**
   * Uses the same 59/43 scheme over six fields, with inherited fields left out to stay consistent
   * with equals. With all fields null the sixth step overflows: 1244954382*59+43 wraps to
   * 437864549.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $eventId = this.getEventId();
    result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
    final Object $parkId = this.getParkId();
    result = result * PRIME + ($parkId == null ? 43 : $parkId.hashCode());
    final Object $parkName = this.getParkName();
    result = result * PRIME + ($parkName == null ? 43 : $parkName.hashCode());
    final Object $plateNo = this.getPlateNo();
    result = result * PRIME + ($plateNo == null ? 43 : $plateNo.hashCode());
    final Object $startTime = this.getStartTime();
    result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
    final Object $endTime = this.getEndTime();
    result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Lists only the fields declared here, so inherited values do not appear in the output.
    return "CarEventListRequest(eventId=" + this.getEventId() + ", parkId=" + this.getParkId() + ", parkName=" + this.getParkName() + ", plateNo=" + this.getPlateNo() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ")";
  }
}

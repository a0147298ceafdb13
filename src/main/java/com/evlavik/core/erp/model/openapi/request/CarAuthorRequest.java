/*
 * Request body for authorising one vehicle to a set of car-park groups, carrying the owner id, the
 * plate, an optional validity window and the group id list. Equality, hashing and toString all use
 * the same five fields in the same order, so two requests with matching values compare equal and
 * hash alike.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * describe: 车辆授权停车场请求信息
 */
@ApiModel(value="车辆授权停车场请求信息")
public class CarAuthorRequest {
  @ApiModelProperty(value="人员唯一标识（ERP端ID），如果为空，则清空车辆归属人信息", required=true)
  private String userId;
  @ApiModelProperty(value="车牌号", required=true)
  private String carCode;
  @ApiModelProperty(value="授权有效期（开始时间），为空时默认长期有效，如2023-11-24 11:39:23")
  private Date validStartTime;
  @ApiModelProperty(value="授权有效期（截止时间），为空时默认长期有效，如2023-11-24 11:39:23")
  private Date validEndTime;
  @ApiModelProperty(value="停车场组唯一标识集合（访客端ID）,如果为null，则清空车辆授权信息")
  private List<Integer> partIdList;

  public String getUserId() {
    return userId;
  }

  public String getCarCode() {
    return carCode;
  }

  public Date getValidStartTime() {
    return validStartTime;
  }

  public Date getValidEndTime() {
    return validEndTime;
  }

  public List<Integer> getPartIdList() {
    return partIdList;
  }

  public void setUserId(final String userId) {
    this.userId = userId;
  }

  public void setCarCode(final String carCode) {
    this.carCode = carCode;
  }

  public void setValidStartTime(final Date validStartTime) {
    this.validStartTime = validStartTime;
  }

  public void setValidEndTime(final Date validEndTime) {
    this.validEndTime = validEndTime;
  }

  public void setPartIdList(final List<Integer> partIdList) {
    this.partIdList = partIdList;
  }

  /**
   * Compares all five fields with null-safe checks, so a null field matches only a null field. The
   * list uses List.equals, so it must hold the same ids in the same order.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof CarAuthorRequest)) return false;
    final CarAuthorRequest other = (CarAuthorRequest) o;
    // Asking the other object's canEqual lets a subclass that overrides it refuse equality with a
    // plain CarAuthorRequest, which keeps equals symmetric.
    if (!other.canEqual(this)) return false;
    final Object this$userId = this.getUserId();
    final Object other$userId = other.getUserId();
    if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
    final Object this$carCode = this.getCarCode();
    final Object other$carCode = other.getCarCode();
    if (this$carCode == null ? other$carCode != null : !this$carCode.equals(other$carCode)) return false;
    final Object this$validStartTime = this.getValidStartTime();
    final Object other$validStartTime = other.getValidStartTime();
    if (this$validStartTime == null ? other$validStartTime != null : !this$validStartTime.equals(other$validStartTime)) return false;
    final Object this$validEndTime = this.getValidEndTime();
    final Object other$validEndTime = other.getValidEndTime();
    if (this$validEndTime == null ? other$validEndTime != null : !this$validEndTime.equals(other$validEndTime)) return false;
    final Object this$partIdList = this.getPartIdList();
    final Object other$partIdList = other.getPartIdList();
    if (this$partIdList == null ? other$partIdList != null : !this$partIdList.equals(other$partIdList)) return false;
    return true;
  }

  /**
   * Subclasses override this to narrow equality to their own type.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof CarAuthorRequest;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with multiplier 59, and a null field counts as 43. With all fields
    // null this gives 102, 6061, 357642, 21100921 and finally 1244954382. Larger values wrap
    // silently on int overflow.
    final int PRIME = 59;
    int result = 1;
    final Object $userId = this.getUserId();
    result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
    final Object $carCode = this.getCarCode();
    result = result * PRIME + ($carCode == null ? 43 : $carCode.hashCode());
    final Object $validStartTime = this.getValidStartTime();
    result = result * PRIME + ($validStartTime == null ? 43 : $validStartTime.hashCode());
    final Object $validEndTime = this.getValidEndTime();
    result = result * PRIME + ($validEndTime == null ? 43 : $validEndTime.hashCode());
    final Object $partIdList = this.getPartIdList();
    result = result * PRIME + ($partIdList == null ? 43 : $partIdList.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Dates print with Date.toString and the list with its own toString, so the output suits logs
    // rather than parsing.
    return "CarAuthorRequest(userId=" + this.getUserId() + ", carCode=" + this.getCarCode() + ", validStartTime=" + this.getValidStartTime() + ", validEndTime=" + this.getValidEndTime() + ", partIdList=" + this.getPartIdList() + ")";
  }
}

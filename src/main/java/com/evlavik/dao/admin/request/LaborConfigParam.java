/*
 * Request holder for four Integer settings: visit reservation method, how the visited person is
 * checked, whether a health card is required, and whether labour staff must answer questions. The
 * class only stores the values. No range or meaning of the codes is enforced here, and all four
 * may be null. Equality, hashing and toString use all four fields, so two requests with the same
 * settings compare equal.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModelProperty;

public class LaborConfigParam {

	@ApiModelProperty("来访预约方式")
	private Integer reservationWay;
	
	@ApiModelProperty("被访人校验方式")
	private Integer checkVisit;
	
	@ApiModelProperty("健康证是否必填")
	private Integer healthCard;
	
	@ApiModelProperty("劳务是否答题")
	private Integer isAnswer;


	public Integer getReservationWay() {
		return reservationWay;
	}

	public Integer getCheckVisit() {
		return checkVisit;
	}

	public Integer getHealthCard() {
		return healthCard;
	}

	public Integer getIsAnswer() {
		return isAnswer;
	}

	public void setReservationWay(final Integer reservationWay) {
		this.reservationWay = reservationWay;
	}

	public void setCheckVisit(final Integer checkVisit) {
		this.checkVisit = checkVisit;
	}

	public void setHealthCard(final Integer healthCard) {
		this.healthCard = healthCard;
	}

	public void setIsAnswer(final Integer isAnswer) {
		this.isAnswer = isAnswer;
	}

	@Override
	public boolean equals(final Object o) {
		// Same instance short-circuits to true; any non-LaborConfigParam, including null, returns
		// false.
		if(o == this) return true;
		if(!(o instanceof LaborConfigParam)) return false;
		final LaborConfigParam other = (LaborConfigParam) o;
		// Letting the other side veto through canEqual keeps equals symmetric if a subclass
		// narrows canEqual.
		if(!other.canEqual(this)) return false;
		final Object this$reservationWay = this.getReservationWay();
		final Object other$reservationWay = other.getReservationWay();
		// Integer values are compared with equals, not ==, so equal boxed values match even when
		// they are different objects.
		if(this$reservationWay == null ? other$reservationWay != null : !this$reservationWay.equals(other$reservationWay))
			return false;
		final Object this$checkVisit = this.getCheckVisit();
		final Object other$checkVisit = other.getCheckVisit();
		if(this$checkVisit == null ? other$checkVisit != null : !this$checkVisit.equals(other$checkVisit))
			return false;
		final Object this$healthCard = this.getHealthCard();
		final Object other$healthCard = other.getHealthCard();
		if(this$healthCard == null ? other$healthCard != null : !this$healthCard.equals(other$healthCard))
			return false;
		final Object this$isAnswer = this.getIsAnswer();
		final Object other$isAnswer = other.getIsAnswer();
		if(this$isAnswer == null ? other$isAnswer != null : !this$isAnswer.equals(other$isAnswer)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof LaborConfigParam;
	}

	@Override
	public int hashCode() {
		// All fields null gives ((((1*59+43)*59+43)*59+43)*59+43) = 21100921. Setting only
		// reservationWay to 1 gives 60, then 3583, 211440 and finally 12475003, because an Integer
		// hashes to its own value.
		final int PRIME = 59;
		int result = 1;
		final Object $reservationWay = this.getReservationWay();
		result = result * PRIME + ($reservationWay == null ? 43 : $reservationWay.hashCode());
		final Object $checkVisit = this.getCheckVisit();
		result = result * PRIME + ($checkVisit == null ? 43 : $checkVisit.hashCode());
		final Object $healthCard = this.getHealthCard();
		result = result * PRIME + ($healthCard == null ? 43 : $healthCard.hashCode());
		final Object $isAnswer = this.getIsAnswer();
		result = result * PRIME + ($isAnswer == null ? 43 : $isAnswer.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Null settings appear as the text null.
		return "LaborConfigParam(reservationWay=" + this.getReservationWay() + ", checkVisit=" + this.getCheckVisit() + ", healthCard=" + this.getHealthCard() + ", isAnswer=" + this.getIsAnswer() + ")";
	}
			
}

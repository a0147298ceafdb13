/*
 * Sends a WeChat official-account template message that tells a visitor the audit result of their
 * visit record. The WxMpService bean comes in through the constructor. The message is addressed to
 * the visit's openid, links to the appointment details page, and carries a status label, the
 * visitor name and the phone. The Boolean result is true only when WeChat returned a message id.
 */
package com.evlavik.core.wx.wxPlat;

import com.evlavik.core.utils.Constants;
import com.evlavik.dao.business.model.Visits;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateData;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 微信公众号通知
 *
 */
@Component
public class WxPlatNotice {
	private final static Logger log = LoggerFactory.getLogger(WxPlatNotice.class);

	private final WxMpService wxMpService;

	public WxPlatNotice(WxMpService wxMpService) {
		this.wxMpService = wxMpService;
	}

	/**
	 * 发送微信模板信息-来访审核结果
	 *
	 * @param model       来访记录
	 * @param distinction 详情链接前缀
	 * @param tempId      模板ID
	 */
	public Boolean sendVisitAuditTemplateNotice(Visits model, String distinction, String tempId) {
		// A null, empty or whitespace openid returns false before any message is built or sent.
		if (StringUtils.isBlank(model.getOpenid())) {
			return false;
		}
		WxMpTemplateMessage templateMessage = WxMpTemplateMessage.builder()
				.toUser(model.getOpenid())
				.templateId(tempId)
				.url(distinction +"pages/appointmentDetails/appointmentDetails?id="+model.getId())
				.build();
		String thing1 = "待审批";
		// Any status other than pass or noPass keeps the pending label.
		if(model.getStatus() == Constants.VisitStatus.pass){
			thing1 = "审核通过";
		}else if(model.getStatus() == Constants.VisitStatus.noPass){
			thing1 = "审核不通过";
		}
		templateMessage.addData(new WxMpTemplateData("thing1", thing1))
				.addData(new WxMpTemplateData("thing2", model.getName()))
				.addData(new WxMpTemplateData("phone_number6", model.getPhone()));
		String msgId = null;
		// A WxErrorException is printed and swallowed, which leaves msgId null so the method
		// returns false. Other runtime exceptions propagate to the caller.
		try {
			msgId = wxMpService.getTemplateMsgService().sendTemplateMsg(templateMessage);
		} catch (WxErrorException e) {
			e.printStackTrace();
		}
		log.warn("·==++--·推送微信模板信息：{}·--++==·", msgId != null ? "成功" : "失败");
		return msgId != null;
	}
}

/*
 * Builds the WeChat official-account client as Spring beans from dictionary entries in the
 * WX_PLATFORM group. App id, secret and token are read once, when the storage bean is created, and
 * placed in a default config storage. The service bean is then wired to that storage.
 */
package com.evlavik.core.wx.wxPlat;

import com.evlavik.biz.system.SystemDictDataBiz;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.config.WxMpConfigStorage;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WxPlatConfig {

	@Autowired
	private SystemDictDataBiz systemDictDataBiz;

	@Bean
	public WxMpConfigStorage wxMpConfigStorage() {
		WxMpDefaultConfigImpl configStorage = new WxMpDefaultConfigImpl();
		// Each setting takes the code field of the dictionary entry it finds, not a separate value
		// field.
		configStorage.setAppId(systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_APPID").getCode());
		configStorage.setSecret(systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_SECRET").getCode());
		configStorage.setToken(systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_ACCESS_TOKEN").getCode());
		return configStorage;
	}

	@Bean
	public WxMpService wxMpService() {
		WxMpService wxMpService = new WxMpServiceImpl();
		// Inside a @Configuration class this call goes through the Spring proxy, so the service
		// gets the singleton storage bean rather than a second copy.
		wxMpService.setWxMpConfigStorage(wxMpConfigStorage());
		return wxMpService;
	}

}

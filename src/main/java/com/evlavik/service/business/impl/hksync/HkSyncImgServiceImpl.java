/*
 * Moves event pictures from the Hikvision platform to FTP storage. Visit, car and device event
 * rows whose picture columns start with "HKIMG=" are loaded. Each marked picture is fetched
 * through HKService by its path and server index, and the stream is uploaded under a dated random
 * name. On success the column gets the stored name; on failure the marker becomes "HKIMG_ERROR=".
 * A static flag keeps runs from overlapping, and one static FTP client is shared by all uploads.
 */
package com.evlavik.service.business.impl.hksync;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.haikang.model.param.request.CarPictureRequest;
import com.evlavik.core.haikang.model.param.request.DevicePictureRequest;
import com.evlavik.core.haikang.model.param.request.VisitPictureRequest;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.core.utils.FtpUtil;
import com.evlavik.dao.business.CarEventMapper;
import com.evlavik.dao.business.DeviceEventMapper;
import com.evlavik.dao.business.VisitEventMapper;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.VisitEvent;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HkSyncImgServiceImpl extends HkSyncBaseServiceImpl{
    private static final Logger log = LoggerFactory.getLogger(HkSyncImgServiceImpl.class);


    @Autowired
    private CarEventMapper carEventMapper;
    @Autowired
    private DeviceEventMapper deviceEventMapper;
    @Autowired
    private VisitEventMapper visitEventMapper;
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;




    /**
     * 海康图片开始下载
     * @return 始终返回null
     */
    @Override
    public String downHKImgs( int type){
        // Returns at once while a run is marked in progress; the finally block clears the mark
        // whether the run ends normally or by exception.
        if(Constants.DEALING_HK_IMG){
            return null;
        }
        Constants.DEALING_HK_IMG = true;
        try {
            // The kinds run in the order visit, car, device; an exception in one skips the later
            // kinds for this run, and rows not yet updated keep their markers for a later call.
            startDealVisitImg();
            startDealCarImg();
            startDealDeviceImg();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Constants.DEALING_HK_IMG = false;
        }
        return null;
    }

    /**
     * 门禁设备事件图片下载上传FTP
     */
    private void startDealDeviceImg() {
        // Only rows with a picture or ID-card column starting with "HKIMG=" are selected, so a row
        // whose marked columns all carry "HKIMG_ERROR=" is not retried here. A row selected for
        // one column still retries an "HKIMG_ERROR=" value in the other.
        List<DeviceEvent> deviceEventList = deviceEventMapper.selectList(new QueryWrapper<DeviceEvent>().lambda()
                .eq(DeviceEvent::getIsdeleted, 0)
                .and(wrapper -> wrapper
                        .likeRight(DeviceEvent::getExtEventPictureURL, "HKIMG=").or()
                        .likeRight(DeviceEvent::getExtEventIDCardPictureURL, "HKIMG=")));
        // One timestamp is shared as the edit date of every row updated in this pass.
        Date date = new Date();
        if (deviceEventList != null && deviceEventList.size() > 0) {
            for (DeviceEvent model : deviceEventList) {
                String serverIndex = model.getSvrIndexCode();
                // Without a server index the picture cannot be requested, so the row is left
                // untouched and stays selectable on later runs.
                if(StringUtils.isBlank(serverIndex)){
                    continue;
                }
                String rs1 = null;
                String rs2 = null;
                // The update object carries only the id, the edit date and the columns changed
                // below. Under MyBatis-Plus's default field strategy its null fields are left out
                // of the UPDATE, so other columns keep their values.
                DeviceEvent event = new DeviceEvent();
                event.setId(model.getId());
                event.setEditDate(date);
                if(StringUtils.startsWithAny(model.getExtEventPictureURL(), "HKIMG=", "HKIMG_ERROR=")){
                        // Strips either marker to get the bare picture path; for example
                        // "HKIMG_ERROR=/p/1" and "HKIMG=/p/1" both give "/p/1".
                        String img1 = model.getExtEventPictureURL().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                        rs1 = downHkImgToFtp(img1,serverIndex, "DEVICE_EVENT_IMG");
                        if(StringUtils.isNotBlank(rs1)){
                            event.setExtEventPictureURL(rs1);
                        }else{
                            // On failure the column is marked for later: "HKIMG=/p/1" becomes
                            // "HKIMG_ERROR=/p/1". An existing "HKIMG_ERROR=" value has no "HKIMG="
                            // substring, so it is written back unchanged.
                            event.setExtEventPictureURL(model.getExtEventPictureURL().replace("HKIMG=","HKIMG_ERROR="));
                        }
                }
                if(StringUtils.startsWithAny(model.getExtEventIDCardPictureURL(), "HKIMG=", "HKIMG_ERROR=")){
                        String img2 = model.getExtEventIDCardPictureURL().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                        rs2 = downHkImgToFtp(img2,serverIndex, "DEVICE_EVENT_IMG");
                        if(StringUtils.isNotBlank(rs2)){
                            event.setExtEventIDCardPictureURL(rs2);
                        }else{
                            event.setExtEventIDCardPictureURL(model.getExtEventIDCardPictureURL().replace("HKIMG=","HKIMG_ERROR="));
                        }
                }
                // This runs even when neither column was marked, and then only the edit date
                // changes.
                deviceEventMapper.updateById(event);
            }
        }
    }


    /**
     *
     * 出入口车辆事件图片
     *
     */
    private void startDealCarImg() {
        // Uses the same selection as for device events, applied to the plate and vehicle picture
        // columns.
        List<CarEvent> carEventList = carEventMapper.selectList(new QueryWrapper<CarEvent>().lambda()
                .eq(CarEvent::getIsdeleted, 0)
                .and(wrapper -> wrapper
                        .likeRight(CarEvent::getPlatePicUrl, "HKIMG=").or()
                        .likeRight(CarEvent::getVehiclePicUrl, "HKIMG=")));
        Date date = new Date();
        if (carEventList != null && carEventList.size() > 0) {
            for (CarEvent model : carEventList) {
                String serverIndex = model.getSvrIndex();
                if(StringUtils.isBlank(serverIndex)){
                    continue;
                }
                CarEvent event = new CarEvent();
                event.setId(model.getId());
                event.setEditDate(date);
                String rs1 = null;
                String rs2 = null;
                if(StringUtils.startsWithAny(model.getPlatePicUrl(), "HKIMG=", "HKIMG_ERROR=")){
                    String img1 = model.getPlatePicUrl().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                    // The car picture request sends this index as its aswSyscode rather than as a
                    // server index code.
                    rs1 = downHkImgToFtp(img1,serverIndex, "CAR_EVENT_IMG");
                    if(StringUtils.isNotBlank(rs1)){
                        event.setPlatePicUrl(rs1);
                    }else{
                        event.setPlatePicUrl(model.getPlatePicUrl().replace("HKIMG=","HKIMG_ERROR="));
                    }
                }
                if(StringUtils.startsWithAny(model.getVehiclePicUrl(), "HKIMG=", "HKIMG_ERROR=")){
                    String img2 = model.getVehiclePicUrl().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                    rs2 = downHkImgToFtp(img2,serverIndex, "CAR_EVENT_IMG");
                    if(StringUtils.isNotBlank(rs2)){
                        event.setVehiclePicUrl(rs2);
                    }else{
                        event.setVehiclePicUrl(model.getVehiclePicUrl().replace("HKIMG=","HKIMG_ERROR="));
                    }
                }
                carEventMapper.updateById(event);
            }
        }
    }





    /**
     * 开始处理来访事件图片
     */
    private void startDealVisitImg() {
        // Uses the same selection on the capture and photo columns; visit events are the first
        // kind handled in a run.
        List<VisitEvent> visitEventList = visitEventMapper.selectList(new QueryWrapper<VisitEvent>().lambda()
                .eq(VisitEvent::getIsdeleted,0)
                .and(wrapper -> wrapper
                        .likeRight(VisitEvent::getCaptureUrl, "HKIMG=").or()
                        .likeRight(VisitEvent::getPhotoUrl, "HKIMG=")));
        Date date = new Date();
        if (visitEventList != null && visitEventList.size() > 0) {
            for (VisitEvent model : visitEventList) {
                String serverIndex = model.getSvrIndexCode();
                if(StringUtils.isBlank(serverIndex)){
                    continue;
                }
                VisitEvent event = new VisitEvent();
                event.setId(model.getId());
                event.setEditDate(date);
                String rs1 = null;
                String rs2 = null;
                if(StringUtils.startsWithAny(model.getCaptureUrl(), "HKIMG=", "HKIMG_ERROR=")){
                        String img1 = model.getCaptureUrl().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                        rs1 = downHkImgToFtp(img1,serverIndex, "VISIT_EVENT_IMG");
                        if(StringUtils.isNotBlank(rs1)){
                            event.setCaptureUrl(rs1);
                        }else{
                            event.setCaptureUrl(model.getCaptureUrl().replace("HKIMG=","HKIMG_ERROR="));
                        }
                }
                if(StringUtils.startsWithAny(model.getPhotoUrl(), "HKIMG=", "HKIMG_ERROR=")){
                        String img2 = model.getPhotoUrl().replace("HKIMG_ERROR=","").replace("HKIMG=","");
                        rs2 = downHkImgToFtp(img2,serverIndex, "VISIT_EVENT_IMG");
                        if(StringUtils.isNotBlank(rs2)){
                            event.setPhotoUrl(rs2);
                        }else{
                            event.setPhotoUrl(model.getPhotoUrl().replace("HKIMG=","HKIMG_ERROR="));
                        }
                }
                visitEventMapper.updateById(event);
            }
        }
    }


    /**
     * Shared by every call, it is created on first use with the FTP settings from the dictionary.
     * Later calls reuse it and reconnect, so changed FTP settings are not picked up by an existing
     * client.
     */
    public static FtpUtil ftp = null;



    /**
     * Fetches one picture from the Hikvision platform and uploads it; folder_code picks both the
     * request type and the target folder from the "FTP" dictionary group. Returns null when the
     * code matches no branch, the platform gives no stream, the upload reports false, or any step
     * inside the try throws, so callers mark the column as failed.
     */
    private String  downHkImgToFtp(String picUri, String serverIndex, String folder_code) {
        String folder = systemDictDataBiz.queryByCode("FTP", folder_code).getCode();
        InputStream is = null;
        if(StringUtils.equals(folder_code, "CAR_EVENT_IMG")){
            CarPictureRequest param = new CarPictureRequest();
            // Markers are stripped again here, so a raw marked value can also be passed in.
            param.setPicUri(picUri.replace("HKIMG_ERROR=","").replace("HKIMG=",""));
            param.setAswSyscode(serverIndex);
            is =  HKService.getCarPicture(param);
        }else if(StringUtils.equals(folder_code, "DEVICE_EVENT_IMG")){
            DevicePictureRequest param = new DevicePictureRequest();
            param.setPicUri(picUri.replace("HKIMG_ERROR=","").replace("HKIMG=",""));
            param.setSvrIndexCode(serverIndex);
            is =  HKService.getDevicePicture(param);
        }else if(StringUtils.equals(folder_code, "VISIT_EVENT_IMG")){
            VisitPictureRequest param = new VisitPictureRequest();
            param.setPicUri(picUri.replace("HKIMG_ERROR=","").replace("HKIMG=",""));
            param.setSvrIndexCode(serverIndex);
            is =  HKService.getVisitPicture(param);
        }
        // A null stream means nothing was fetched, and the FTP client is not touched.
        if(is==null){
            return null;
        }
        // Try-with-resources closes the fetched stream after the upload, whether the upload
        // succeeds or throws.
        try (InputStream in = is) {
            if(ftp==null){
                // A non-numeric FTP_PORT throws NumberFormatException, which the catch below turns
                // into a failed picture.
                ftp = new FtpUtil(
                        systemDictDataBiz.queryByCode("FTP", "FTP_HOST").getCode(),
                        Integer.parseInt(systemDictDataBiz.queryByCode("FTP", "FTP_PORT").getCode()),
                        systemDictDataBiz.queryByCode("FTP", "FTP_USERNAME").getCode(),
                        systemDictDataBiz.queryByCode("FTP", "FTP_PWD").getCode()
                );
            }else{
                ftp.connect();
            }
            String date = DateUtil.getNowShortDate();
            // Names are grouped by the current short date and made unique with a random UUID, as
            // in "<date>/<uuid>.jpg".
            String  fName = date+"/"+ UUID.randomUUID().toString()+".jpg";
            // The folder value is joined with no separator added, so it must end with one itself
            // for the date to become a subdirectory.
            String fileName = folder+fName;
            boolean uploaded = ftp.uploadInputstream(is,fileName);
            if(uploaded){
                log.info("【海康图片下载上传FTP成功】======================");
                // Only the part after the folder is returned, and the caller stores it in the
                // event row.
                return fName;
            }else{
                log.error("【海康图片下载上传FTP失败】======================");
            }
        }catch (Exception e){
            log.error("【海康图片下载上传FTP失败】======================"+e.getMessage());
        }
        return null;
    }



}

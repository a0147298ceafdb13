/*
 * Turns HK event-subscription callbacks for door access, visitors and parking into database rows,
 * and cancels the subscription for every event type. Each deal method passes three things to save:
 * its event list, a per-event mapping lambda, and the matching mapper's batch insert. save then
 * maps the events and inserts them in one call. Each lambda builds its row with copy, which seeds
 * the creation time and the not-deleted flag and then copies same-named properties from the event
 * and its nested data objects. Fields whose names differ are set by hand, and picture URLs are
 * marked by hkImg.
 */
package com.evlavik.service.business.impl.hksync;

import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.request.EventSubRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventAcsInfoRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventAcsRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventDeviceDataRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkInfoRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkParamRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkRequest;
import com.evlavik.core.haikang.model.param.request.event.visit.EventVisitInfoRequest;
import com.evlavik.core.haikang.model.param.request.event.visit.EventVisitRequest;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.dao.business.CarEventMapper;
import com.evlavik.dao.business.DeviceEventMapper;
import com.evlavik.dao.business.VisitEventMapper;
import com.evlavik.dao.business.model.BaseModel;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.VisitEvent;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 海康事件订阅回调：门禁、访客、停车场事件按字段一一入库，图片地址加 HKIMG= 前缀，由 downHKImgs 下载上传FTP
 */
@Service
public class HkSyncEventServiceImpl extends HkSyncBaseServiceImpl {

    @Autowired
    private DeviceEventMapper deviceEventMapper;
    @Autowired
    private VisitEventMapper visitEventMapper;
    @Autowired
    private CarEventMapper carEventMapper;

    /**
     * 门禁事件入库
     */
    @Override
    public String dealAcsEvent(EventAcsRequest param, HttpServletResponse response) {
        // A missing params object yields a null list, which save treats as nothing to insert; the
        // value returned to the caller is always null.
        return save(param.getParams() == null ? null : param.getParams().getEvents(), (EventAcsInfoRequest e) -> {
            // An empty data object replaces a missing one, so the nested getters on the next line
            // cannot throw; any nulls they return are skipped by copy.
            EventDeviceDataRequest d = e.getData() == null ? new EventDeviceDataRequest() : e.getData();
            // Source order matters: a property present in several sources ends with the value of
            // the last non-null source, e.g. a field in both d and the identity-card info takes
            // the card's value.
            DeviceEvent m = copy(new DeviceEvent(), e, d, d.getExtEventIdentityCardInfo(), d.getExtEventCustomerNumInfo());
            // These names differ between the source and the row, so copyProperties cannot match
            // them and they are set by hand.
            m.setExtEventEubDevID(d.getExtEventSubDevID());
            m.setExtEventEwipNum(d.getExtEventSwipNum());
            // Overwrites the raw URL already copied from d with the marked one; a blank URL stays
            // as it was.
            m.setExtEventPictureURL(hkImg(d.getExtEventPictureURL()));
            m.setExtEventIDCardPictureURL(hkImg(d.getExtEventIDCardPictureURL()));
            return m;
        }, deviceEventMapper::insertBatchSomeColumn);
    }

    /**
     * 访客事件入库
     */
    @Override
    public String dealVisitEvent(EventVisitRequest param, HttpServletResponse response) {
        return save(param.getParams() == null ? null : param.getParams().getEvents(), (EventVisitInfoRequest e) -> {
            VisitEvent m = copy(new VisitEvent(), e, e.getData());
            // The URLs were copied from the event data by name, so they are read back from the row
            // and replaced with their marked forms.
            m.setPhotoUrl(hkImg(m.getPhotoUrl()));
            m.setCaptureUrl(hkImg(m.getCaptureUrl()));
            return m;
        }, visitEventMapper::insertBatchSomeColumn);
    }

    /**
     * 停车场事件入库
     */
    @Override
    public String dealParkEvent(EventParkRequest param, HttpServletResponse response) {
        return save(param.getParams() == null ? null : param.getParams().getEvents(), (EventParkInfoRequest e) -> {
            // The same null guard as the door-access path, so getPicUrl and getRlsResult can be
            // called safely.
            EventParkParamRequest.EventParkDataRequest d = e.getData() == null ? new EventParkParamRequest.EventParkDataRequest() : e.getData();
            CarEvent m = copy(new CarEvent(), e, d, d.getPicUrl(), d.getRlsResult());
            m.setPlatePicUrl(hkImg(m.getPlatePicUrl()));
            m.setVehiclePicUrl(hkImg(m.getVehiclePicUrl()));
            return m;
        }, carEventMapper::insertBatchSomeColumn);
    }

    /**
     * 取消全部事件类型的订阅
     */
    @Override
    public void cancelEventSub() {
        EventSubRequest param = new EventSubRequest();
        // Collects the key of every EventTypes constant, so one request cancels all types at once.
        param.setEventTypes(Arrays.stream(HKConstants.EventTypes.values()).map(HKConstants.EventTypes::getKey).toArray(Integer[]::new));
        HKService.cancelEventSub(param);
    }

    /**
     * 每条事件转为一行（创建时间为当前、未删除），批量入库
     */
    private static <E, T> String save(List<E> events, Function<E, T> toRow, Consumer<List<T>> insert) {
        // A null or empty list skips the insert entirely, so the mapper is never handed an empty
        // batch.
        if (events != null && events.size() > 0) {
            insert.accept(events.stream().map(toRow).collect(Collectors.toList()));
        }
        return null;
    }

    /**
     * 新行：依次把各来源的同名字段拷入 model（来源为null跳过）
     */
    private static <T> T copy(T model, Object... sources) {
        // The defaults are copied in first, so any later source with a same-named property
        // overrides them.
        BaseModel row = new BaseModel();
        row.setCreateDate(new Date());
        row.setIsdeleted(0);
        BeanUtils.copyProperties(row, model);
        for (Object s : sources) {
            // Null sources are skipped; a non-null source copies every matching readable property,
            // including null values.
            if (s != null) {
                BeanUtils.copyProperties(s, model);
            }
        }
        return model;
    }

    /**
     * 海康图片地址标记为待下载
     */
    private static String hkImg(String url) {
        // Null, empty or whitespace-only URLs come back unchanged; any other URL gets the
        // IMG_INDEX prefix, e.g. "a.jpg" becomes IMG_INDEX + "a.jpg".
        return StringUtils.isBlank(url) ? url : HKConstants.IMG_INDEX + url;
    }
}

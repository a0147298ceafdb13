/*
 * Uploads streams to Aliyun OSS and checks OSS settings, reporting each outcome as a map with a
 * string code ("200" or "500") and a msg key. uploadFile reads endpoint, key pair and bucket from
 * the system dictionary, builds a client for that one call, and adds a public URL to the map. vaid
 * takes the settings as arguments instead, so they can be checked before they are stored. Both
 * methods shut the client down in finally, and they turn OSS and connection exceptions into code
 * "500" rather than throwing them.
 */
package com.evlavik.core.oss;

import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.BucketInfo;
import com.evlavik.biz.system.SystemDictDataBiz;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AliOssService {

    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    /**
     * 上传文件
     */
    public Map uploadFile(String fullFileName,InputStream file) {
        Map res=new HashMap();
        // The settings are looked up on each call rather than held in fields.
        String endpoint= systemDictDataBiz.queryByCode("OSS","ENDPOINT").getCode();
        String accessKeyId= systemDictDataBiz.queryByCode("OSS","ACCESS_ID").getCode();
        String accessKeySecret= systemDictDataBiz.queryByCode("OSS","ACCESS_KEY").getCode();
        String bucketName= systemDictDataBiz.queryByCode("OSS","BUCKETNAME").getCode();
        // 创建OSSClient实例。
        OSS ossClient = null;
        try {
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            // 上传文件。
            ossClient.putObject(bucketName, fullFileName, file);
            // The URL uses the bucket and endpoint together as the host name and the object key as
            // the path, so the endpoint must be given without a scheme.
            String url="https://" + bucketName + "." + endpoint + "/" + fullFileName; // 返回路径
            ossClient.shutdown();
            res.put("code","200");
            res.put("url",url);
            res.put("msg","上传成功");
        } catch (OSSException oe) {
            //尝试操作OSS失败
            res.put("code","500");
            res.put("url","");
            res.put("msg","尝试操作OSS失败:("+oe.getErrorCode()+","+oe.getMessage()+"),请登录阿里云后台核实BucketName域名空间或其它信息");
        } catch (ClientException ce) {
            //尝试连接OSS失败
            res.put("code","500");
            res.put("url","");
            res.put("msg","尝试连接OSS失败:("+ce.getMessage()+"),请登录阿里云后台核实");
        } finally {
            // The null check covers a failure inside build, before any client exists.
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        return res;
    }

    /**
     * Inputs are trimmed, so stray spaces do not fail the check. A null argument throws
     * NullPointerException, which neither catch clause handles.
     */
    public Map vaid(String endpoint,String accessKeyId,String accessKeySecret,String bucketName) {
        Map res=new HashMap();

        // 创建OSSClient实例。
        OSS ossClient = null;
        try {
            ossClient = new OSSClientBuilder().build(endpoint.trim(), accessKeyId.trim(), accessKeySecret.trim());
            // 校验Bucket所在区域与Endpoint是否一致
            BucketInfo info=ossClient.getBucketInfo(bucketName.trim());
            String location=info.getBucket().getLocation();
            // The bucket's region must appear as text inside the endpoint. For example, location
            // "oss-cn-hangzhou" passes for an endpoint of "oss-cn-hangzhou.aliyuncs.com" and fails
            // for "oss-cn-beijing.aliyuncs.com".
            if(!endpoint.trim().contains(info.getBucket().getLocation())){
                res.put("code","500");
                res.put("msg","Endpoint校验失败(检测"+bucketName+"结果为"+location+",与您实际输入的Endpoint不符合,请前去更正)");
                return res;
            }
            if(info!=null) {
                res.put("code", "200");
                res.put("msg", "OSS校验成功");
            }else{
                res.put("code", "500");
                res.put("msg", "bucketName空间不存在，请登录阿里云后台进行创建操作");
            }
        } catch (OSSException oe) {
            //尝试操作OSS失败
            res.put("code","500");
            res.put("msg","尝试操作OSS失败:("+oe.getErrorCode()+","+oe.getMessage()+"),请登录阿里云后台核实BucketName域名空间或其它信息");
        } catch (ClientException ce) {
            //尝试连接OSS失败
            res.put("code","500");
            res.put("msg",ce.getMessage());
            res.put("msg","尝试连接OSS失败:("+ce.getMessage()+"),请登录阿里云后台核实");
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        return res;
    }
}

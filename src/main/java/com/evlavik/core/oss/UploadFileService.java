/*
 * Uploads a multipart file to Aliyun OSS through AliOssService and returns a FileModel that
 * describes it. uploadAliOssFile works out the suffix, the stored name and a dated object key, and
 * fills these in before uploading. It then maps the service's "200" code to 0, and any other code
 * or any exception to -1. uploadWxCode wraps a raw stream as a PNG named after the id, so it
 * follows the same path under model "wxCode".
 */
package com.evlavik.core.oss;

import com.evlavik.core.utils.ID;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class UploadFileService {
    @Autowired
    private AliOssService aliOssService;

    public FileModel uploadWxCode(InputStream inputStream,String id) throws Exception {
        // The id becomes both the form name and the original file name, so the suffix is "png" and
        // the generated name ends in ".png". The content type is left empty.
        MultipartFile multipartFile = new MockMultipartFile(id + ".png", id + ".png", "", inputStream);
        return uploadAliOssFile(multipartFile,"wxCode",true);
    }

    public FileModel uploadAliOssFile(MultipartFile file,String model,Boolean ifCreateFileName){
        FileModel res=new FileModel();
        String origin= FileContent.fileOrigin.get(1);
        String originalFilename=file.getOriginalFilename();
        // With no dot, lastIndexOf returns -1 and the suffix is the whole name. "a.b.PNG" gives
        // "PNG", with its case kept.
        String suffix = originalFilename.substring(file.getOriginalFilename().lastIndexOf(".") + 1);
        // A generated name keeps the extension, if the name has one.
        String fileName = ifCreateFileName?(ID.nextGUID()+(originalFilename.contains(".")?originalFilename.substring(originalFilename.lastIndexOf(".")):"")):originalFilename;
        String fullFileName=getRootPath(model,fileName);
        res.setOrigin(origin);
        res.setSuffix(suffix);
        res.setNewFilename(fileName);
        res.setFileName(originalFilename);
        res.setFilePath(fullFileName);
        // The path fields are set before the upload, so a failed result still reports where the
        // file would have gone.
        try {
            Map map=aliOssService.uploadFile(fullFileName,file.getInputStream());
            String code=map.get("code").toString();
            String url=map.get("url").toString();
            String msg=map.get("msg").toString();
            if(code.equals("200")){
                res.setCode(0);
                res.setFileUrl(url);
                res.setMsg(msg);
            }else{
                res.setCode(-1);
                res.setMsg(msg);
            }
        }catch (Exception e) {
            e.printStackTrace();
            res.setMsg(e.getMessage());
            res.setCode(-1);
        }
        return res;
    }

    /**
     * 文件上传路径格式：{catalog}/{basic date}/{model}/{fileName}
     * model值根据不同业务自行调整
     */
    public  String getRootPath(String model,String fileName){
        // BASIC_ISO_DATE gives eight digits for year, month and day with no separators, which
        // groups uploads by local day.
        String time = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String catalog = "file";
        String oss_doc = time+"/"+model+"/"+ fileName;
        // catalog is fixed as "file", so keys look like file/{yyyyMMdd}/wxCode/{guid}.png.
        if (StringUtils.isNotBlank(catalog)){
            oss_doc = catalog.trim()+ "/" + oss_doc;
        }
        return oss_doc;
    }
}

/*
 * Checks uploads through UploadFileService against object storage that keeps each object as a file
 * under STORE, with the bucket as a folder and the key as the path below it. The first test
 * uploads a QR image and reads its bytes back. It then points the OSS BUCKETNAME dictionary entry
 * at a bucket name that does not exist and expects the upload to fail. The second test checks that
 * vaid accepts an endpoint that matches the bucket's location and rejects a different host. The
 * bucket entry is shared database state, so it is put back in a finally block.
 */
package com.evlavik.core.oss;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.utils.GeneratePicUtil;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Uploads through the object storage stand-in (stubs/oss.py), which keeps objects in /tmp/evlavik-oss/BUCKET/KEY.
 */
@SpringBootTest
class UploadFileServiceTest {

    /**
     * Root folder of the storage; an object's bytes are at STORE/bucket/key.
     */
    private static final Path STORE = Path.of("/tmp/evlavik-oss");

    @Autowired
    private UploadFileService uploadFileService;
    @Autowired
    private AliOssService aliOssService;
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    @Test
    void uploadLandsInBucketFolderAndUnknownBucketFails() throws Exception {
        // Random content keeps the byte comparison below from passing on a file left by an earlier
        // run.
        byte[] content = UUID.randomUUID().toString().getBytes();
        FileModel ok = uploadFileService.uploadWxCode(new ByteArrayInputStream(content), "qr1");
        assertEquals(0, ok.getCode(), ok.getMsg());
        assertEquals("OSS", ok.getOrigin());
        assertEquals("png", ok.getSuffix());
        // The stored path must equal the root path built from the wxCode folder and the generated
        // file name, because that path is the key used to read the file back.
        assertEquals(uploadFileService.getRootPath("wxCode", ok.getNewFilename()), ok.getFilePath());
        // The QR upload goes to the visitor bucket, so its bytes are read from the visitor folder
        // plus the file path.
        assertArrayEquals(content, Files.readAllBytes(STORE.resolve("visitor").resolve(ok.getFilePath())));

        // A nanoTime suffix gives a bucket name that was never created; the current value is saved
        // first so it can be restored.
        String bucket = "nobucket" + System.nanoTime(), original = systemDictDataBiz.queryByCode("OSS", "BUCKETNAME").getCode();
        setBucket(bucket);
        try {
            FileModel bad = uploadFileService.uploadAliOssFile(
                    GeneratePicUtil.getMultipartFile(new ByteArrayInputStream(content), "a.txt"), "doc", false);
            assertEquals(-1, bad.getCode());
            assertTrue(bad.getMsg().contains("NoSuchBucket"), bad.getMsg());
            // A failed upload must not create a folder for the missing bucket.
            assertFalse(Files.exists(STORE.resolve(bucket)));
        } finally {
            // Restoring inside finally keeps later tests on the real bucket even when an assertion
            // above fails.
            setBucket(original);
        }
    }

    @Test
    void vaidComparesEndpointWithBucketLocation() {
        // The endpoint is padded with spaces and is still expected to be accepted.
        Map ok = aliOssService.vaid(" 127.0.0.1:18082 ", "ossid0001", "osskey0001", "visitor");
        assertEquals("200", ok.get("code"), (String) ok.get("msg"));
        Map wrong = aliOssService.vaid("localhost:18082", "ossid0001", "osskey0001", "visitor");
        assertEquals("500", wrong.get("code"));
        // The rejection message must name the location that the bucket reports.
        assertTrue(wrong.get("msg").toString().contains("127.0.0.1"), wrong.get("msg").toString());
    }

    /**
     * Rewrites the code column of the dictionary row with dict code OSS and label BUCKETNAME; a
     * null entity makes the update take only the set clause from the wrapper.
     */
    private void setBucket(String bucket) {
        systemDictDataMapper.update(null, new UpdateWrapper<SystemDictData>().lambda()
                .eq(SystemDictData::getDictCode, "OSS").eq(SystemDictData::getLabel, "BUCKETNAME")
                .set(SystemDictData::getCode, bucket));
    }
}

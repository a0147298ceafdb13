/*
 * Exercises helpers in the utils package. It builds a visitor poster from a head image and a
 * trimmed QR code, makes an image circular, checks plate and ID card numbers, and round-trips the
 * QR door-opening parameter through DES. Images are written as PNG files to a temporary folder for
 * each test and passed to the helpers by file URL. The poster is checked by sampling pixel colours
 * with a tolerance, not by exact comparison.
 */
package com.evlavik.core.utils;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.dao.admin.request.QrOpenDoorDto;
import com.evlavik.dao.admin.response.DevWgResponseParam;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.context.SpringBootTest;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class UtilsTest {

    /**
     * JUnit creates this folder for each test and removes it afterwards; image() writes into it.
     */
    @TempDir
    File dir;

    @Test
    void posterIsDrawnFromGivenImages() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("visit-" + System.nanoTime(), BarcodeFormat.QR_CODE, 200, 200);
        // Trimming must crop the blank margin, so the result is narrower and its top-left pixel is
        // already a dark module.
        BitMatrix trimmed = GeneratePicUtil.deleteWhite(qr);
        assertTrue(trimmed.getWidth() < qr.getWidth() && trimmed.get(0, 0));
        // the background comes from the shipped address, whose host answers with blank art here
        BufferedImage poster = ImageIO.read(GeneratePicUtil.generateImg(image("head", solid(Color.GREEN)),
                image("qr", MatrixToImageWriter.toBufferedImage(trimmed)), "访客通行证-园区东门", new BigDecimal("12.50")));
        // The poster comes out 898 by 1308 even though the head image is 40 by 40, so the head
        // image is scaled onto a fixed layout.
        assertEquals(898, poster.getWidth());
        assertEquals(1308, poster.getHeight());
        // The centre of the head area must show the green head image.
        assertTrue(near(poster.getRGB(450, 450), Color.GREEN));
        assertTrue(near(poster.getRGB(450, 1200), Color.WHITE));
        // QR finder pattern at the top left of the QR area: black border, white ring, black centre
        assertTrue(near(poster.getRGB(673, 1103), Color.BLACK));
        assertTrue(near(poster.getRGB(681, 1111), Color.WHITE));
        assertTrue(near(poster.getRGB(695, 1125), Color.BLACK));
        // Scans a band of 354 by 40 pixels (x 46 to 399, y 985 to 1024) for any black pixel, so
        // the caption is detected without depending on exact font metrics.
        boolean text = false;
        for (int x = 46; x < 400 && !text; x++) {
            for (int y = 985; y < 1025 && !text; y++) {
                text = near(poster.getRGB(x, y), Color.BLACK);
            }
        }
        assertTrue(text);

        BufferedImage round = GeneratePicUtil.convertCircular(solid(Color.GREEN));
        // Alpha is the top byte: the corner outside the circle must be fully transparent, and
        // (20,20), the centre of the 40-pixel image, fully opaque.
        assertEquals(0, round.getRGB(0, 0) >>> 24);
        assertEquals(255, round.getRGB(20, 20) >>> 24);
    }

    @Test
    void carNoAndIdCardChecks() {
        // The first plate is accepted; the second, with a lower-case letter and one digit fewer,
        // is refused.
        assertTrue(Constants.checkCarNo("京A12345"));
        assertFalse(Constants.checkCarNo("京a1234"));
        // The 17th characters of these 18-character numbers are 2 and 1, and the expected results
        // are 2 and 1; a 10-character number gives null.
        assertEquals(2, Constants.getSexByCardNo("11010519491231002X"));
        assertEquals(1, Constants.getSexByCardNo("110105194912310012"));
        assertNull(Constants.getSexByCardNo("1101051949"));
    }

    @Test
    void qrParamEncryptedWithDesIsReadBack() {
        QrOpenDoorDto dto = new QrOpenDoorDto();
        dto.setType(1);
        dto.setUserId(12);
        dto.setObjId(34);
        dto.setTimestamp(System.currentTimeMillis());
        DevWgResponseParam json = new DevWgResponseParam();
        json.setDevicenumber("dev-" + System.nanoTime());
        // The parameter string built from the DTO is DES-encrypted with the shared key and placed
        // in vgdecoderesult, where getObjectFromParam reads it.
        json.setVgdecoderesult(DESUtil.encrypt(Constants.EDS_PWD, QrOpenDoorDto.getParamFromObject(dto)));
        // The parsed object is expected to carry the device number as deviceCode, so the DTO gets
        // it too before the equality check.
        dto.setDeviceCode(json.getDevicenumber());
        assertEquals(dto, QrOpenDoorDto.getObjectFromParam(Constants.EDS_PWD, json));

        // A hand-written pipe-separated value, encrypted the same way, must be refused with
        // BAD_REQUEST.
        json.setVgdecoderesult(DESUtil.encrypt(Constants.EDS_PWD, "2|12|34|1"));
        BusinessException e = assertThrows(BusinessException.class, () -> QrOpenDoorDto.getObjectFromParam(Constants.EDS_PWD, json));
        assertEquals(ResponseStatus.BAD_REQUEST.getCode(), e.getCode());
    }

    /**
     * Saves an image as a PNG in the temporary folder and returns its file URL, the form in which
     * generateImg takes its images.
     */
    private String image(String name, BufferedImage img) throws Exception {
        File f = new File(dir, name + ".png");
        ImageIO.write(img, "png", f);
        return f.toURI().toURL().toString();
    }

    private static BufferedImage solid(Color c) {
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 40, 40);
        g.dispose();
        return img;
    }

    /**
     * Colour match with tolerance: the summed absolute red, green and blue differences must be
     * under 90, so blur from scaling and anti-aliasing does not fail the checks; for example,
     * (200,30,30) against black sums to 260 and fails.
     */
    private static boolean near(int rgb, Color c) {
        Color p = new Color(rgb);
        return Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 90;
    }
}

/*
 * Draws a fixed-size 898 by 1308 sharing poster: a background loaded from a fixed URL, a head
 * image, the goods name on one or two lines, a red price split into whole and fractional parts,
 * and a QR code image, then encodes it as JPEG into an in-memory stream. The other helpers move
 * image bytes around: they wrap a stream as a Spring MultipartFile through a commons-fileupload
 * FileItem, save a stream to a file, crop an image to an ellipse, and trim a ZXing BitMatrix to
 * its set bits. generateImg feeds its canvas to bufferedImageToInputStream, and the result can go
 * on to getMultipartFile or saveFile.
 */
package com.evlavik.core.utils;

import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class GeneratePicUtil {
    /**
     * Read over the network on every generateImg call; headUrl below is not read by the code
     * shown.
     */
    static String bg = "https://assets.example/file/SysBaseBackGround/background.png";
    static String headUrl = "https://assets.example/file/SysBaseBackGround/head.png";
    private static float jPEGcompression = 0.75f;
    // 图片宽：
    private static final int width = 898;
    // 图片高：
    private static final int height = 1308;

    /**
     * Prints the start time and then elapsed whole seconds (integer division), with no work
     * between the two.
     */
    public static void main(String[] args) {
        long starttime = System.currentTimeMillis();
        System.out.println("开始："+ starttime);
        System.out.println("结束："+ (System.currentTimeMillis() - starttime) /1000);
    }



    /**
     * Fetches three images over the network per call, and an unreachable URL makes ImageIO.read
     * throw; goodsName and price are dereferenced directly, so both must be non-null.
     */
    public static InputStream generateImg(String headImg,  String wxQrCodeImg, String goodsName, BigDecimal price) throws Exception {
        //生成图片对象
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // 创建画板
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        //开启抗锯齿
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        //填充矩形
        graphics.fillRect(0, 0, width, height);


        //输出背景
        BufferedImage bgImage = ImageIO.read(new URL(bg));
        // Scales the background to 894 by 1305 at (1,1), leaving strips along the right and bottom
        // edges; the rectangle then outlines the canvas edge.
        graphics.drawImage(bgImage, 1, 1, width-4, height-3,null);
        graphics.drawRect(0, 0, width-1,height-1);



        //输出头图
        BufferedImage headBg = ImageIO.read(new URL(headImg));
        // The head image covers the top 900 pixels over the background.
        graphics.drawImage(headBg, 1, 1, width-4, 900,null);

        graphics.drawRect(0, 0, width-1,height-1);

        //商品名称
        int wordsLength = 13;
        // Names longer than 13 characters split once, e.g. 20 characters print 13 at y=1000 and
        // the other 7 at y=1054; shorter names sit on the single line y=1020.
        if (goodsName.length()>wordsLength){
            graphics.setColor(Color.black);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(goodsName.substring(0,wordsLength),46,1000);

            graphics.setColor(Color.black);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(goodsName.substring(wordsLength),46,1054);
        }else {
            graphics.setColor(Color.black);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(goodsName,46,1020);
        }


        graphics.setColor(Color.red);
        graphics.setFont(new Font("黑体", Font.PLAIN, 30));
        graphics.drawString("￥",620,1020);
        // For 123.50 the whole part is 123 (truncated toward zero) and the fractional part 0.50.
        BigDecimal integerPart = price.setScale(0, RoundingMode.DOWN);
        BigDecimal fractionalPart = price.subtract(integerPart);
        // The fraction's x position shifts right with the number of whole digits: 680, 700, 720 or
        // 740 for one, two, three, or four or more digits.
        if(price.compareTo(new BigDecimal(1000)) >= 0){
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(price.setScale(0, RoundingMode.DOWN).toString(),660,1020);
            //小数点后边的数字
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 30));
            // substring(1) drops the leading 0, turning 0.50 into .50; a whole price with scale 0
            // gives 0, so nothing is drawn.
            graphics.drawString(fractionalPart.toString().substring(1),740,1020);
        }else if(price.compareTo(new BigDecimal(100)) >= 0){
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(price.setScale(0, RoundingMode.DOWN).toString(),660,1020);
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 30));
            graphics.drawString(fractionalPart.toString().substring(1),720,1020);
        }else if(price.compareTo(new BigDecimal(10)) >= 0){
            //小数点前边的数字
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(price.setScale(0, RoundingMode.DOWN).toString(),660,1020);
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 30));
            graphics.drawString(fractionalPart.toString().substring(1),700,1020);
        }else {
            //小数点前边的数字
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 40));
            graphics.drawString(price.setScale(0, RoundingMode.DOWN).toString(),660,1020);
            //小数点后边的数字
            graphics.setColor(Color.red);
            graphics.setFont(new Font("黑体", Font.PLAIN, 30));
            graphics.drawString(fractionalPart.toString().substring(1),680,1020);
        }

        //二维码
        BufferedImage barcodeCode = ImageIO.read(new URL(wxQrCodeImg));
        // The QR image is scaled to 180 by 180 near the bottom right.
        graphics.drawImage(barcodeCode, 670, 1100, 180, 180,null);

        // This last outline uses the color set last, red from the price block.
        graphics.drawRect(0, 0, width-1,height-1);

        // Encoded as JPEG through the one-argument overload.
        return bufferedImageToInputStream(image);
    }

    /**
     * 网络文件转MultipartFile
     * @param inputStream
     * @param fileName
     * @return
     */
    public static MultipartFile getMultipartFile(InputStream inputStream, String fileName) {
        // createFileItem has closed the item's output by the time it returns, so the wrapped item
        // holds the complete content.
        FileItem fileItem = createFileItem(inputStream,fileName);
        return new CommonsMultipartFile(fileItem);
    }


    public static FileItem createFileItem(InputStream inputStream, String fileName)
    {
        // Content over 16 bytes is written to a temporary file; a null repository makes
        // commons-fileupload use the java.io.tmpdir directory.
        FileItemFactory factory = new DiskFileItemFactory(16, null);
        String textFieldName = "file";
        // Created as a form field named file, with the caller's name as its file name.
        FileItem item = factory.createItem(textFieldName, "multipart/form-data", true,
                fileName);
        int bytesRead = 0;
        byte[] buffer = new byte[8192];
        OutputStream os = null;
        try
        {
            os = item.getOutputStream();
            // Copies in 8192-byte chunks until read returns -1.
            while ((bytesRead =inputStream.read(buffer, 0, 8192)) != -1)
            {
                os.write(buffer, 0, bytesRead);
            }
            inputStream.close();
        }
        catch (IOException e)
        {
            // Any IOException while copying becomes an IllegalArgumentException carrying only this
            // message.
            throw new IllegalArgumentException("文件上传失败");
        }finally {
            // Runs on success and failure alike, closing the item's output and the caller's input.
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return item;
    }

    /**
     * 保存到路径
     *
     * @param is
     * @param fileName
     * @throws IOException
     */
    public static void saveFile(InputStream is, String fileName) throws IOException {
        // FileOutputStream replaces an existing file, and try-with-resources closes the caller's
        // stream as well.
        try (
                BufferedInputStream in = new BufferedInputStream(is);
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fileName));
        ) {
            int len = -1;
            byte[] b = new byte[1024];
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }
        }
    }

    /**
     * BufferedImage To InputStream
     * @param backgroundImage
     * @return
     * @throws IOException
     */
    public static InputStream bufferedImageToInputStream(BufferedImage backgroundImage) throws IOException {
        // Fixes the format name to jpg.
        return bufferedImageToInputStream(backgroundImage,"jpg");
    }

    /**
     * format is an ImageIO writer name; the bytes written so far are copied into a fresh array
     * behind the returned stream.
     */
    public static InputStream bufferedImageToInputStream(BufferedImage backgroundImage,String format) throws IOException {

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // 2.1.2 将BufferedImage输出到一个输出流，建立ImageOutputStream对象，并将输出流作为其输入参数
        try (ImageOutputStream imOut = ImageIO.createImageOutputStream(bs);) {
            // 2.1.3 通过ImageIO类的write()方法将BufferedImage输出
            ImageIO.write(backgroundImage, format, imOut);
            // 2.1.4 通过ByteArrayOutputStream()对象的toByteArray()方法可以获取byte[]对象
            byte[] tempPic = bs.toByteArray();
            // 2.1.5 将获得的byte[]对象，转为InputStream流
            return new ByteArrayInputStream(tempPic);
        }
    }

    /**
     * 设置图片圆形
     * @throws IOException
     */
    public static BufferedImage convertCircular(BufferedImage source) throws IOException {
        //设置图片透明度
        BufferedImage target = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        // The ellipse fills the image bounds, so a square source gives a circle and any other
        // shape an ellipse.
        Ellipse2D.Double shape = new Ellipse2D.Double(0, 0, source.getWidth(), source.getHeight());
        //创建画板
        Graphics2D graphics = target.createGraphics(); // 得到画图对象 ，即 “画笔”
        // A new ABGR image starts fully transparent, so pixels outside the clip stay transparent
        // after the draw.
        graphics.setClip(shape);// 使用 setClip(Shape shape) 方法将 Graphics 的当前剪贴区域设置
        graphics.drawImage(source, 0,0,null); // 把原图像的内容绘制在当前图像中
        graphics.setBackground(Color.green);
        graphics.dispose();
        return target;
    }

    // 下面的代码用于去除首尾的白框
    //delete the edge area with white color.
    public static BitMatrix deleteWhite(BitMatrix matrix) {
        //获取包含1的最小矩形，返回包含四个元素的一维数组:
        //分别是最小矩形x、y、width、height.
        int[] rec = matrix.getEnclosingRectangle();
        //获取最小矩形的宽和长
        int resWidth = rec[2] + 1;
        // Adds one to each size, e.g. rec [10,10,100,100] gives a 101 by 101 matrix.
        int resHeight = rec[3] + 1;
        //创建一个新的矩形
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        //清空bit矩阵。 清空操作是先初始化二维数组结构，然后将所有位置值置false.
        resMatrix.clear();
        // Copies bit (i+rec[0], j+rec[1]) to (i, j), moving the enclosing rectangle to the origin.
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                //User can use the get(int x, int y) method to see whether the bit at (x,y) is set.
                //Note that method signature is x, y. In literature, the coordinate (x,y) denotes x-th column and y-th row.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}

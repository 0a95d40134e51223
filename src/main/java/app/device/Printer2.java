package app.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.a_2;
import com.landicorp.pinpad.IntWraper;

import device.msg.BitmapConverter;
import device.msg.ByteUtils2;
import device.msg.HandlerProxy;
import device.msg.Logger;
import listener.BaseListener;
import runtime.MasterControlClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Printer2
{
  public boolean buffering;
  public String clientPackage;
  /**
   * 每个应用私有的打印命令队列
   */
  public Parcel buffer = null;
  
  /**
   * <pre>
   * 打印缓存：
   * <table cellspacing="0" cellpadding="0" style="color:#555">
   * <tr><td><b>parcels</b></td><td></td></tr>
   * <tr><td><b>&nbsp;parcels.get(0)</b></td><td>打印开始命令parcel(包含打印模式信息)</td></tr>
   * <tr><td><b>&nbsp;parcels.get(1)</b></td><td>buffer parcel 0</td></tr>
   * <tr><td><b>&nbsp;parcels.get(...)</b></td><td>buffer parcel ...</td></tr>
   * <tr><td><b>&nbsp;parcels.get(n)</b></td><td>buffer parcel n</td></tr>
   * </table>
   * </pre>
   */
  public ParcelCache parcelCache;
  
  /** 打印各种状态码*/
  public static final int STATUS_NORMAL = 0;
  public static final int STATUS_HEAD_LIFTED = 224;
  public static final int STATUS_LOW_VOLTAGE = 225;
  public static final int CUTTER_MISPLACED_ERROR = 226;
  public static final int LOW_TEMP_OR_AD_ERROR = 227;
  public static final int STATUS_NO_PAPER = 240;
  public static final int STATUS_HARDWARE_ERROR = 242;
  public static final int STATUS_HEAD_OVERHEAT = 243;
  public static final int STATUS_PAPER_NEARLY_OUT = 244;
  public static final int STATUS_BUFFER_OUT_OF_RANGE = 245;
  public static final int STATUS_NO_BLACK_MARK = 246;
  public static final int STATUS_BUSY = 247;
  public static final int STATUS_BLACK_MARK_SIGNAL = 248;
  public static final int STATUS_CHIP_FAULT = 251;
  public static final int STATUS_ALIGN_NOT_FOUND = 252;
  public static final int STATUS_PAPER_JAM = 238;
  public static final int STATUS_POWER_ON = 230;
  public static final int WRISTBAND_COMM_FAILED = 229;
  public static final int SUPPORTED_RESULT       = 0x5400;
  public static final int ALT_SUPPORTED_RESULT   = SUPPORTED_RESULT | 1;
  
  /** 打印机状态查询*/
  public static final int QUERY_BACK_SUPPORT     = 0x1100;
  public static final int QUERY_VALID_WIDTH     = 0x1200;
  public static final int QUERY_BM_SUPPORT      = 0x1300;
  public static final int QUERY_CUTTER_SUPPORT  = 0x1400; 
  
  public static final int CMD_BLOCK_HEAD        = 11;
  public static final int CMD_BLOCK_BODY        = 12;
  public static final int CMD_END_FLUSH         = 14;
  
  /** 打印指令*/
  public static final int CMD_SET_FORMAT          = 1;
  public static final int CMD_PRINT_TEXT          = 2;
  public static final int CMD_PRINT_TEXT_WRAPPED   = 3;
  public static final int CMD_PRINT_TEXT_AT        = 4;
  public static final int CMD_PRINT_FORMATTED      = 5;
  public static final int CMD_PRINT_BLOCK          = 6;
  public static final int CMD_PRINT_IMAGE          = 7;
  public static final int CMD_SET_MARGIN           = 8;
  public static final int CMD_SET_GRAY             = 9;
  public static final int CMD_SET_PAGE_SPACE      = 16;
  public static final int CMD_SET_AUTO_TRUNC      = 17;
  public static final int CMD_SET_LINES_ALLOWED    = 18;
  public static final int CMD_PRINT_ALIGNED_TEXT  = 19;
  public static final int CMD_PRINT_ALIGNED_FORMAT = 20;
  public static final int CMD_SET_SCALE_MODE = 21;
  public static final int CMD_SET_PAPER_MODE = 22;
  public static final int CMD_SET_DENSITY   = 23;
  public static final int CMD_SET_SPEED_MODE = 24;
  public static final int CMD_SET_POSITION   = 25;
  public static final int CMD_PRINT_MONO_BITMAP = 26;
  public static final int CMD_FEED_PAPER        = 32;
  public static final int CMD_CUT_PAPER         = 33;
  
  public static final int FLAG_ENABLED       = 1;
  public static final int MODE_DEFAULT       = 1;
  public static final int DEFAULT_VALID_WIDTH = 384;
  
  public static final int ARG_ZERO      = 0;
  public static final int ARG_ONE       = 1;
  public static final int ARG_TWO       = 2;
  
  
  public static final String LOG_TAG = "j";
  
  public static Map<String, Printer2> instances = new HashMap<String, Printer2>();
  
  public int mode = 2;
  
  public static class PrintFormat
  {
    public static final AsciiSize ASCII_SIZE_5X7   = AsciiSize.DOT5x7;
    
    public static final AsciiSize ASCII_SIZE_7X7   = AsciiSize.DOT7x7;
    public static final AsciiSize ASCII_SIZE_16X8  = AsciiSize.DOT16x8;
    public static final AsciiSize ASCII_SIZE_24X12 = AsciiSize.DOT24x12;
    
    public static final AsciiSize ASCII_SIZE_24X8  = AsciiSize.DOT24x8;
    public static final AsciiSize ASCII_SIZE_32X12 = AsciiSize.DOT32x12;
    
    public static final AsciiScale ASCII_SCALE_1X1   = AsciiScale.SC1x1;
    public static final AsciiScale ASCII_SCALE_1X2   = AsciiScale.SC1x2;
    public static final AsciiScale ASCII_SCALE_1X3   = AsciiScale.SC1x3;
    public static final AsciiScale ASCII_SCALE_2X1   = AsciiScale.SC2x1;
    public static final AsciiScale ASCII_SCALE_2X2   = AsciiScale.SC2x2;
    public static final AsciiScale ASCII_SCALE_2X3   = AsciiScale.SC2x3;
    public static final AsciiScale ASCII_SCALE_3X1   = AsciiScale.SC3x1;
    public static final AsciiScale ASCII_SCALE_3X2   = AsciiScale.SC3x2;
    public static final AsciiScale ASCII_SCALE_3X3   = AsciiScale.SC3x3;
    public static final AsciiScale ASCII_SCALE_2X1_SP= AsciiScale.SC2x1SP;
    
    public static final HzSize HZ_SIZE_16X16  = HzSize.DOT16x16;
    public static final HzSize HZ_SIZE_24X24  = HzSize.DOT24x24;
    public static final HzSize HZ_SIZE_32X24  = HzSize.DOT32x24;
    public static final HzSize HZ_SIZE_24X16  = HzSize.DOT24x16;
      
    public static final HzScale HZ_SCALE_1X1   = HzScale.SC1x1;
    public static final HzScale HZ_SCALE_1X2   = HzScale.SC1x2;
    public static final HzScale HZ_SCALE_1X3   = HzScale.SC1x3;
    public static final HzScale HZ_SCALE_2X1   = HzScale.SC2x1;
    public static final HzScale HZ_SCALE_2X2   = HzScale.SC2x2;
    public static final HzScale HZ_SCALE_2X3   = HzScale.SC2x3;
    public static final HzScale HZ_SCALE_3X1   = HzScale.SC3x1;
    public static final HzScale HZ_SCALE_3X2   = HzScale.SC3x2;
    public static final HzScale HZ_SCALE_3X3   = HzScale.SC3x3;
    
    public static final PicScale PIC_SCALE_1X1 = PicScale.SC1x1;
    public static final PicScale PIC_SCALE_2X2 = PicScale.SC2x2;
    public static final PicScale PIC_SCALE_3X3 = PicScale.SC3x3;
    public static enum AsciiSize
    {
      DOT5x7(0x01),
      DOT7x7(0x02),
      DOT16x8(0x03),
      DOT24x12(0x04),
      DOT24x8(0x05),
      DOT32x12(0x06);
      private int mValue = 0;
      AsciiSize(int value){
        mValue = value;
      }
      public int getValue(){
        return mValue;
      }
    }
    
    /** 汉字尺寸*/
    public static enum HzSize
    {
      DOT16x16(0x01),
      DOT24x24(0x02),
      DOT24x16(0x03),
      DOT32x24(0x04);
      private int mValue = 0;
      HzSize(int value){
        mValue = value;
      }
      public int getValue(){
        return mValue;
      }
    }
    
    /** ascii放大倍数*/
    public static enum AsciiScale
    {
      SC1x1(0x01),
      SC2x1(0x02),
      SC2x1SP(0x03),
      SC1x2(0x04),
      SC2x2(0x05),
      SC1x3(0x06),
      SC2x3(0x07),
      SC3x1(0x08),
      SC3x2(0x09),
      SC3x3(0x0a);
      private int mValue = 0;
      AsciiScale(int value){
        mValue = value;
      }
      public int getValue(){
        return mValue;
      }
    }
    /** 汉字放大倍数*/
    public static enum HzScale
    {
      SC1x1(0x01),
      SC2x1(0x02),
      SC1x2(0x04),
      SC2x2(0x05),
      SC1x3(0x06),
      SC2x3(0x07),
      SC3x1(0x08),
      SC3x2(0x09),
      SC3x3(0x0a);
      private int mValue = 0;
      HzScale(int value){
        mValue = value;
      }
      public int getValue(){
        return mValue;
      }
    }
    
    public static enum PicScale
    {
      SC1x1(0x01),
      SC2x2(0x02),
SC3x3(0x03);
private int mValue = 0;
PicScale(int value){
mValue = value;
}
public int getValue(){
return mValue;
}
}
    
    public AsciiScale ascScale = null;
    public HzScale hzScale     = null;
    public AsciiSize ascSize   = null;
    /**汉字尺寸 */
    public HzSize hzSize       = null;
    
    public int xSpace          = -1;
    public int ySpace          = -1;
    public PicScale picScale      = null;
    
    public static PrintFormat ofAscii(AsciiSize size, AsciiScale scale) {
      PrintFormat format = new PrintFormat();
      format.setAscSize(size);
      format.setAscScale(scale);
      return format;
    }
    
    public static PrintFormat ofAsciiScale(AsciiScale scale) {
      return PrintFormat.ofAscii(null, scale);
    }
    
    public static PrintFormat ofAsciiSize(AsciiSize size) {
      return PrintFormat.ofAscii(size, null);
    }
    
    public static PrintFormat ofHz(HzSize size, HzScale scale)
    {
      PrintFormat format = new PrintFormat();
      format.setHzSize(size);
      format.setHzScale(scale);
      return format;
    }
    
    public static PrintFormat ofHzScale(HzScale scale) {
      return PrintFormat.ofHz(null, scale);
    }
    
    public static PrintFormat ofHzSize(HzSize size) {
      return PrintFormat.ofHz(size, null);
    }
    
    public static PrintFormat ofSpace(int x, int y)
    {
      PrintFormat format = new PrintFormat();
      format.setXSpace(x);
      format.setYSpace(y);
      return format;
    }
    public static PrintFormat ofPic(PicScale scale){
      PrintFormat format = new PrintFormat();
     format.setPicScale(scale);
      return format;
    }
    
    public AsciiScale getAscScale()
    {
      return ascScale;
    }
    
    public AsciiSize getAscSize()
    {
      return ascSize;
    }
    
    public HzScale getHzScale()
    {
      return hzScale;
    }
    
    public HzSize getHzSize()
    {
      return hzSize;
    }
    public PicScale getPicScale(){
      return picScale;
    }
    public int getXSpace()
    {
      return xSpace;
    }
    
    public int getYSpace()
    {
      return ySpace;
    }
    
    public void setAscScale(AsciiScale scale)
    {
      this.ascScale = scale;
    }
    
    public void setAscSize(AsciiSize size)
    {
      this.ascSize = size;
    }
    
    public void setHzScale(HzScale scale)
    {
      this.hzScale = scale;
    }
    
    public void setHzSize(HzSize size)
    {
      this.hzSize = size;
    }
    public void setPicScale(PicScale scale){
      this.picScale=scale;
    }
    
    public void setXSpace(int xSpace)
    {
      this.xSpace = xSpace;
    }
    
    public void setYSpace(int ySpace)
    {
      this.ySpace = ySpace;
    }
    
    public final void serialize(Parcel out)
    {
      byte[] bytes = new byte[7];
      bytes[0] = (byte) (ascSize == null? 0 : ascSize.getValue());
      bytes[1] = (byte) (ascScale == null? 0 : ascScale.getValue());
      bytes[2] = (byte) (hzSize == null? 0 : hzSize.getValue());
      bytes[3] = (byte) (hzScale == null? 0 : hzScale.getValue());
      bytes[4] = (byte) xSpace;
      bytes[5] = (byte) ySpace;
      bytes[6] = (byte) (picScale == null? 0 : picScale.getValue());
      out.writeByteArray(bytes);
    }
    
    public static void writeFormat(PrintFormat format, Parcel out)
    {
      format.serialize(out);
    }
  }
  
  public static enum Alignment
  {
    LEFT, RIGHT, CENTER;
  }
  
  public static enum SpeedMode{
    SLOWMODE, 
    FASTMODE;
  }
  
  public static enum ScaleMode{
    NORMAL,
    BASE16X8;
  }
  public static enum MonoBitmapSize
  {
    BMP1X1(0x01), 
    BMP2X2(0x02), 
    BMP3X3(0x03), 
    BMP4X4(0x04), 
    BMP5X5(0x05);
    
    private int value = 0; 
    private MonoBitmapSize(int value) { 
        this.value = value; 
    } 
  
    public int value() { 
        return this.value; 
    } 
  }
  
  public static interface PrintStep
  {
    void apply(Printer2 printer) throws Exception;
  }

  /**
   * <pre>
   * 打印命令队列cache
   * <table cellspacing="0" cellpadding="0" style="color:#555">
   * <tr><td><b>parcels</b></td><td></td></tr>
   * <tr><td><b>&nbsp;parcels.get(0)</b></td><td>打印开始命令parcel(包含打印模式信息)</td></tr>
   * <tr><td><b>&nbsp;parcels.get(1)</b></td><td>buffer parcel 0</td></tr>
   * <tr><td><b>&nbsp;parcels.get(...)</b></td><td>buffer parcel ...</td></tr>
   * <tr><td><b>&nbsp;parcels.get(n)</b></td><td>buffer parcel n</td></tr>
   * </table>
   * </pre>
   */
  public static class ParcelCache
  {
    public List<Parcel> parcels = new ArrayList<Parcel>();
    
    /** 单个命令包最大数据量（字节），超过该值，则拆包发送**/
    public static final long MAX_CHUNK_SIZE = 1024 * 512;   
    
    public int size()
    {
      return parcels.size();
    }
    
    public Parcel getParcel(int index)
    {
      if (index < 0 || index >= parcels.size())
      {
        return null;
      }
      return parcels.get(index);
    }
    
    /**
     * 初始化，写入打印mode
     * @param mode
     */
    public void init2(int mode)
    {
      if (parcels.isEmpty())
      {
        Parcel p = Parcel.obtain();
        p.writeInt(mode);
        parcels.add(p);
      }
    }
    
    public final void ensureInitialized()
    {
      if (parcels.isEmpty())
      {
        throw new IllegalStateException("init() should be called first!!!");
      }
    }
    
    public static boolean isValid(Parcel parcel)
    {
      if (parcel == null)
      {
        return false;
      }
      return parcel.dataSize() > 0 && parcel.dataSize() <= MAX_CHUNK_SIZE;
    }
    
    public void append(Parcel source)
    {
      if (!isValid(source))
      {
        return;
      }
      ensureInitialized();
      int index = parcels.size() - 1;
      Parcel current = parcels.get(index);
      
      Logger.info(LOG_TAG, "ParcelCache | index[" 
          + index + "] current.dataSize = " 
          + current.dataSize() + ", dataSize = " 
          + source.dataSize());
      if (MAX_CHUNK_SIZE < current.dataSize() + source.dataSize())
      {
        Parcel parcel = Parcel.obtain();
        parcel.appendFrom(source, 0, source.dataSize());
        parcels.add(parcel);
      }
      else
      {
        current.appendFrom(source, 0, source.dataSize());
      }
    }
    
    /**
     * cache释放
     */
    public void clear()
    {
      for (Parcel p : parcels)
      {
        if (p != null)
        {
          p.recycle();
        }
      }
      parcels.clear();
    }

    
  }
  
  public static Printer2 getOrCreateInstance(String clientPkg)
  {
    synchronized (instances)
    {
      if (instances.containsKey(clientPkg))
      {
        return instances.get(clientPkg);
      }
      
      Printer2 p = new Printer2();
      p.clientPackage = clientPkg;
      instances.put(clientPkg, p);
      
      return p;
    }
  }
  
  public static void removeInstance(String clientPkg)
  {
    synchronized (instances)
    {
      if (instances.containsKey(clientPkg))
      {
        instances.remove(clientPkg);
      }
    }
  }
  
  /**
   * 获取默认实例，
   * 实例的{@code clientPackage}字段为调用者包名。
   */
  public static Printer2 getInstance()
  {
    return getOrCreateInstance(MasterControlClient.getInstance().getClientPackageName());
  }
  
  public void start2()
  {
    initBuffer();
    buffer.writeInt(mode);
  }
  
  public Parcel initBuffer()
  {
    release();
    
    buffer = Parcel.obtain();
    parcelCache = new ParcelCache();
    parcelCache.init2(mode);
    
    return buffer;
  }
  
  public void release()
  {
    if (parcelCache != null)
    {
      parcelCache.clear();
    }
    if (buffer != null)
    {
      buffer.recycle();
    }
    
    buffer = null;
  }
  
  public void ensureOpen() throws PrinterException
  {
    if (buffer == null)
    {
      throw new PrinterException();
    }
  }
  
  public final int computeAlignOffset(Alignment align, int imgWidth)
  {
    int offset = 0;
    final int validWidth = getValidWidth();
    switch (align)
    {
      default:
      case LEFT:
        break;
      case RIGHT:
        offset = validWidth - imgWidth;
        break;
      case CENTER:
        offset = (validWidth - imgWidth) / 2;
    }
    return offset;
  }
  
  public abstract class PrintCommand
  {
    public abstract void write(Parcel out);
    
    public void execute()
    {
      Parcel p = Parcel.obtain();
      try
      {
        write(p);
        if (!buffering)
        {
          buffer.appendFrom(p, 0, p.dataSize());
        }
        else
        {
          parcelCache.append(p);
        }
      }
      finally
      {
        p.recycle();
      }
    }
  }
  
  /**
   * 设置输出格式
   * @param format
   * @throws PrinterException
   */
  public void setFormat(final PrintFormat format) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_FORMAT);
        PrintFormat.writeFormat(format, out);
      }
    }.execute();
  }
  
  /**
   * 打印文本
   * @param text
   * @throws PrinterException
   */
  public void printText(final String text) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_TEXT);
        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 打印文本，超过本行需要自动换行
   * @param text
   * @throws PrinterException
   */
  public void printTextWrapped(final String text) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_TEXT_WRAPPED);
        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 从指定位置打印文本
   * @param pos
   * @param text
   * @throws PrinterException
   */
  public void printTextAt(final int pos, final String text)throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_TEXT_AT);
        out.writeInt(pos);
        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 按指定的格式打印文本
   * @param format
   * @param text
   * @throws PrinterException
   */
  public void printFormatted(final PrintFormat format, final String text)
      throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_FORMATTED);
        PrintFormat.writeFormat(format, out);
        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 以块的形式打印文本
   * @param fontStyle 字体风格
   * @param hScale 列放大倍数
   * @param vScale 行放大倍数
   * @param rSpace 行距
   * @param text   文本
   * @throws PrinterException
   */
  public void printBlock(final int fontStyle,
      final int hScale, final int vScale, final int rSpace, 
      final String text)
      throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_BLOCK);
        out.writeInt(fontStyle);
        
        out.writeInt(hScale);
        
        out.writeInt(vScale);
        out.writeInt(rSpace);

        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 以块的形式打印文本
   * @param totalPixels text在当前行中的右端距离行头totalPixels个像素
   * @param estFontSize 估计的字体像素
   * @param text
   */
  public void printRangeText(final int totalPixels, final int estFontSize, final String text) throws PrinterException
  {
    printBlock(-1, -1, totalPixels, estFontSize, text);
  }
  
  /**
   * 按对齐方式以块的形式打印文本
   * @param al 对齐方式
   * @param width
   * @param height
   * @param text 文本
   * @throws PrinterException
   */
  public void printAlignedBlock(final Alignment al, final int width,
      final int height, final String text) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_ALIGNED_FORMAT);
        out.writeInt(al == Alignment.LEFT ? ARG_ZERO : al == Alignment.CENTER ? ARG_ONE : ARG_TWO);
        out.writeByteArray(toBytes(text));
        out.writeInt(width);
        out.writeInt(height);
      }
    }.execute();
  }
  
  /**
   * 按对齐方式以块的形式打印文本
   * @param al 对齐方式
   * @param text 文本
   * @throws PrinterException
   */
  public void printAlignedPlainText(final Alignment al, final String text)
      throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_ALIGNED_FORMAT);
        out.writeInt(al == Alignment.LEFT ? ARG_ZERO : al == Alignment.CENTER ? ARG_ONE : ARG_TWO);
        out.writeByteArray(toBytes(text));
        out.writeInt(-1);
        out.writeInt(-1);
      }
    }.execute();
  }
  
  public void setMode(int m)
  {
    mode = m;
  }
  
  /**
   * 打印文本，和{@code printText(String)}的区别在于以块的形式打印
   * @param text
   * @throws PrinterException
   */
  public void printPlainText(final String text) throws PrinterException
  {
    printBlock(-1, -1, -1, -1, text);
  }
  
  /**
   * 打印文本
   * @param al 打印位置
   * @param text 文本
   * @throws PrinterException
   */
  public void printTextWithAlignment(final Alignment al, 
      final String text)
      throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_ALIGNED_TEXT);
        out.writeByteArray(toBytes(text));
        if (al == Alignment.RIGHT)
        {
          out.writeInt(ARG_TWO);
        }
        else if (al == Alignment.CENTER)
        {
          out.writeInt(ARG_ONE);
        }
        else
        {
          out.writeInt(ARG_ZERO);
        }
      }
    }.execute();
  }
  
  public final byte[] toBytes(String text)
  {
    return ByteUtils2.toBytes(text);
  }
  
  public void printTextLine(final String text) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_ALIGNED_TEXT);
        out.writeByteArray(toBytes(text));
        out.writeInt(ARG_ONE);
      }
    }.execute();
  }
  
  /**
   * 设置行间距
   * @param pageSpace
   * @throws PrinterException
   */
  public void setPageSpace(final int pageSpace) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_PAGE_SPACE);
        out.writeInt(pageSpace);
      }
    }.execute();
  }
  
  /**
   * 设置缺字时打印的行数
   * @param lineCount
   */
  public void setLinesAllowedForLack(final int lineCount)
  {
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_LINES_ALLOWED);
        out.writeInt(lineCount);
      }
    }.execute();
  }
  
  /**
   * 设置自动截掉右边溢出的部分
   * @param autoTrunc
   * @throws PrinterException
   */
  public void setAutoTrunc(final boolean autoTrunc) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_AUTO_TRUNC);
        out.writeByte((byte)(autoTrunc ? FLAG_ENABLED : ARG_ZERO));
      }
    }.execute();
  }
  
  /**
   * 设置缩放模式
   * @param scaleMode
   * @throws PrinterException
   */
  public void setScaleMode(final ScaleMode scaleMode) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_SCALE_MODE);
        out.writeByte((byte)scaleMode.ordinal());
      }
    }.execute();
  }
  
  /**
   * 设置打印速度模式
   * @param speedMode
   * @throws PrinterException
   */
  public void setSpeedMode(final SpeedMode speedMode) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_SPEED_MODE);
        out.writeByte((byte)speedMode.ordinal());
      }
    }.execute();
  }
  
  /**
   * 设置页左边缩进px
   * @param px
   * @throws PrinterException
   */
  public void setLeftMargin(final int px) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_MARGIN);
        out.writeByte((byte)1);
        out.writeByte((byte)(px > 0 ? 1 : 0));
        out.writeInt(px > 0 ? px : -px);
      }
    }.execute();
  }
  
  public void setRightMargin(final int px)throws PrinterException{
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_MARGIN);
        out.writeByte((byte)0);
        out.writeByte((byte)(px > 0 ? 1 : 0));
        out.writeInt(px > 0 ? px : -px);
      }
    }.execute();
  }
  
  
  public void setPaperModeOn(){
    new PrintCommand(){
      public void write(Parcel out){
        out.writeInt(CMD_SET_PAPER_MODE);
        out.writeByte((byte)1);
      }
    }.execute();
  }
  
  public void setPaperModeOff(){
    new PrintCommand(){
      public void write(Parcel out){
        out.writeInt(CMD_SET_PAPER_MODE);
        out.writeByte((byte)0);
      }
    }.execute();
  }

  public void setDensityLow() throws PrinterException{
    ensureOpen();
    setDensity(0);
  }
  
  public void setDensityHigh() throws PrinterException{
    ensureOpen();
    setDensity(1);
  }
  
  public final void setDensity(final int level) throws PrinterException{
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out){
        out.writeInt(CMD_SET_DENSITY);
        out.writeInt(level);
      }
    }.execute();
  }
 /**
  * 设置打印位置
  * @param x
  * @param y
  * @throws PrinterException
  */
  public void setPosition(final int x, final int y) throws PrinterException{
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out){
        out.writeInt(CMD_SET_POSITION);
        out.writeInt(x);
        out.writeInt(y);
      }
    }.execute();
  }
  
  /**
   * 设置打印灰度
   * @param grayLevel 灰度
   * @throws PrinterException
   */
  public void setGray(final int grayLevel) throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_SET_GRAY);
        out.writeByte((byte)grayLevel);
      }
    }.execute();
  }
  
  /**
   * 打印图像
   * @param offset 左侧偏移
   * @param width
   * @param height
   * @param imageData
   */
  public void printImageData(final int offset, 
      final int width, 
      final int height,
      final byte[] imageData) throws PrinterException {
    ensureOpen();
    
    if (imageData == null)
    {
      return;
    }
    if (imageData.length < width * height / 8)
    {
      return;
    }
    
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_IMAGE);
        out.writeInt(offset);
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(imageData);
      }
    }.execute();
  }
  
  /**
   * 打印图像
   * @param offset 左侧偏移
   * @param in 图像数据流
   */
  public void printImageStream(final int offset, 
      final InputStream in) throws PrinterException {
    PrintImage image = PrintImage.fromStream(in);
    printImageData(offset, image.getWidth(), image.getHeight(), image.getImageData());
  }
  
  /**
   * 打印图像
   * @param offset 左侧偏移
   * @param imgFile 图像文件
   */
  public void printImageFile(final int offset, 
      final String imgFile) throws PrinterException {
    
    PrintImage image = null;
    
    try
    {
      image = PrintImage.fromFile(imgFile);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      return;
    }
    
    printImageData(offset, image.getWidth(), image.getHeight(), image.getImageData());
  }
  
  /**
   * 打印图像
   * @param alignment 对齐方式
   * @param in 图像数据流
   */
  public void printAlignedImageStream(final Alignment alignment,
      final InputStream in) throws PrinterException {
    PrintImage image = PrintImage.fromStream(in);
    int offset = computeAlignOffset(alignment, image.getWidth());
    printImageData(offset, image.getWidth(), image.getHeight(), image.getImageData());
  }
  
  /**
   * 打印图像
   * @param alignment 对齐方式
   * @param imgFile 图像文件
   */
  public void printAlignedImageFile(final Alignment alignment,
      final String imgFile) throws PrinterException {
    
    PrintImage image = null;
    
    try
    {
      image = PrintImage.fromFile(imgFile);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      return;
    }
    
    final int offset = computeAlignOffset(alignment, image.getWidth());
    
    printImageData(offset, image.getWidth(), image.getHeight(), image.getImageData());
  }
  
  public void printBitmap(final Alignment alignment, final byte[] imgdata)
      throws PrinterException
  {
    Bitmap source = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
    if (source == null)
    {
      Logger.error(LOG_TAG, "/// printImageNew | decode bitmap image failed!!!");
      return;
    }
    ByteArrayOutputStream bmpData = null;
    try
    {
      bmpData = BitmapConverter.convertTo1BitBmp(source);
      if (bmpData == null)
      {
        Logger.error(LOG_TAG, "/// printImageNew | convert1BitBmp failed!!!");
        return;
      }
      ByteArrayInputStream bmpInputStream 
        = new ByteArrayInputStream(bmpData.toByteArray());
      PrintImage image = PrintImage.fromStream(bmpInputStream);

      final int offset = computeAlignOffset(alignment, image.getWidth());

      printImageData(offset, image.getWidth(), image.getHeight(), image.getImageData());
    }
    finally
    {
      if (bmpData != null)
      {
        try
        {
          bmpData.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * 将二维码生成到临时文件后打印
   * @param offset 左侧偏移
   * @param qrCode 二维码
   * @param size
   */
  public void printQrCode(int offset, a_2 qrCode, int size) throws PrinterException
  {
    File file = new File("/tmp/ept_tmp_qrcode_" + android.os.Process.myPid() + ".dat");
    if (!qrCode.a(file.getAbsolutePath(), size))
    {
      file.delete();
      return;
    }
    printImageFile(offset, file.getAbsolutePath());
    file.delete();
  }
  
  /**
   * 将二维码生成到临时文件后按对齐方式打印
   * @param alignment 对齐方式
   * @param qrCode 二维码
   * @param size
   */
  public void printAlignedQrCode(Alignment alignment, a_2 qrCode, int size) throws PrinterException
  {
    File file = new File("/tmp/ept_tmp_qrcode_" + android.os.Process.myPid() + ".dat");
    if (!qrCode.a(file.getAbsolutePath(), size))
    {
      file.delete();
      return;
    }
    printAlignedImageFile(alignment, file.getAbsolutePath());
    file.delete();
  }
  
  /**
   * 送纸
   * @throws PrinterException
   */
  public void feedPaper() throws PrinterException
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_FEED_PAPER);
      }
    }.execute();
  }
  
  public void cutPaper() throws PrinterException 
  {
    ensureOpen();
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_CUT_PAPER);
      }
    }.execute();
  }
  
  /**
   * 蜂鸣
   * @throws PrinterException
   */
  public void beep() throws PrinterException
  {
    printText("\u0007");
  }
  
  /**
   * backspace
   * @throws PrinterException
   */
  public void backspace() throws PrinterException
  {
    printText("\u0008");
  }
  
  /**
   * 得到打印状态
   * @return 打印机的状态, 0 表示状态正常
   */
  public int getStatus() throws RequestException
  {
    Parcel out = Parcel.obtain();
    try
    {
      MasterControlClient.getInstance()
                         .sendCode(clientPackage, 
                                   258, 
                                   null, out);
      return out.readInt();
    }
    finally
    {
      out.recycle();
    }
  }
  
  
  
  
  /**
   * 获取状态码描述信息
   * @param status
   * @return 描述信息
   */
  public static String getStatusMessage(int status)
  {
    String msg;
    switch (status)
    {
      case 0:
        msg = "正常状态";
        break;
      case STATUS_BLACK_MARK_SIGNAL:
        msg = "黑标探测器检测到黑色信号";
        break;
      case STATUS_BUSY:
        msg = "打印机处于忙状态";
        break;
      case STATUS_NO_BLACK_MARK:
        msg = "没有找到黑标";
        break;
      case STATUS_ALIGN_NOT_FOUND:
        msg = "自动定位没有找到对齐位置,纸张回到原来位置";
        break;
      case STATUS_BUFFER_OUT_OF_RANGE:
        msg = "缓冲模式下所操作的位置超出范围 ";
        break;
      case STATUS_PAPER_NEARLY_OUT:
        msg = "纸张将要用尽";
        break;
      case STATUS_HARDWARE_ERROR:
        msg = "硬件错误";
        break;
      case STATUS_CHIP_FAULT:
        msg = "打印机芯故障(过快或者过慢)";
        break;
      case STATUS_NO_PAPER:
        msg = "缺纸，不能打印";
        break;
      case STATUS_HEAD_OVERHEAT:
        msg = "打印头过热";
        break;
      case STATUS_PAPER_JAM:
        msg = "卡纸";
        break;
      case STATUS_HEAD_LIFTED:
        msg = "打印头抬起";
        break;
      case STATUS_LOW_VOLTAGE:
        msg = "低压保护";
        break;
      case STATUS_POWER_ON:
        msg = "打印机电源处于打开状态";
        break;
      case LOW_TEMP_OR_AD_ERROR:
        msg = "低温保护或AD出错";
        break;
      case CUTTER_MISPLACED_ERROR:
        msg = "切纸刀不在原位";
        break;     
      case WRISTBAND_COMM_FAILED:
        msg = "手座机状态正常，但通讯失败";
        break;
      default:
      msg = Integer.toHexString(status);
    }
    return msg;
  }
  
  

  /**
   * 查询纸张宽度
   */
  public int getValidWidth()
  {
    IntWraper wraper = new IntWraper();
    try
    {
      if (0 == queryIntValue(QUERY_VALID_WIDTH, wraper))
      {
        return wraper.getIntValue();
      }
    }
    catch (RequestException e)
    {
      e.printStackTrace();
    }
    return 384;
  }
  
  /**
   * 查询打印机是否支持反向打印
   */
  public boolean isSupportBack()
  {
    IntWraper wraper = new IntWraper();
    try
    {
      if (0 == queryIntValue(QUERY_BACK_SUPPORT, wraper))
      {
        return 0x5400 == wraper.getIntValue();
      }
    }
    catch (RequestException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * 查询打印机是否支持黑标
   */
  public boolean isSupportBM()
  {
    IntWraper wraper = new IntWraper();
    try
    {
      if (0 == queryIntValue(QUERY_BM_SUPPORT, wraper))
      {
        return SUPPORTED_RESULT == wraper.getIntValue();
      }
    }
    catch (RequestException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * 查询打印机是否支持切纸刀
   */
  public boolean isSupportCutter()
  {
    IntWraper wraper = new IntWraper();
    try
    {
      if (0 == queryIntValue(QUERY_CUTTER_SUPPORT, wraper))
      {
        return SUPPORTED_RESULT == wraper.getIntValue();
      }
    }
    catch (RequestException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  public final int queryIntValue(int queryCmd, IntWraper wraper)
      throws RequestException
  {
    Parcel in = Parcel.obtain();
    Parcel out = Parcel.obtain();
    int ret;
    try
    {
      in.writeInt(queryCmd);
      MasterControlClient.getInstance()
                         .sendCode(clientPackage, 
                                   3076, in, out);
      ret = out.readInt();
      
      int argv = out.readInt();
      if (0 == ret && argv > 0)
      {
        wraper.setIntValue(argv);
      }
      else
      {
        wraper.setIntValue(DEFAULT_VALID_WIDTH);
      }
    }
    finally
    {
      in.recycle();
      out.recycle();
    }
    return ret;
  }

  public final void setBuffering(boolean buffering)
  {
    this.buffering = buffering;
  }
  
  /**
   * 将之前的打印缓冲数据复制多一份
   */
  public void duplicateBuffer()
  {
    if (buffer != null && buffer.dataSize() > 0)
    {
      buffer.appendFrom(buffer, 0, buffer.dataSize());
    }
  }
  
  /**
   * 重复打印{@code buffer}中的内容（不含开头的打印mode）
   * @param times 重复次数
   */
  public void repeat(int times)
  {
    if (times <= 0)
    {
      return;
    }
    Parcel p = Parcel.obtain();
    try
    {
      p.appendFrom(buffer, 4, buffer.dataSize() - 4);
      for (int i = 0; i < times; ++i)
      {
        buffer.appendFrom(p, 0, p.dataSize());
      }
    }
    finally
    {
      p.recycle();
    }
  }
  
  /**
   * 缓冲 1x1打印位图中的文字
   * @param text 文本
   */
  public void printBitmapText1x1(int actiond, String text)
  {
    printMonoText(actiond, MonoBitmapSize.BMP1X1, text);
  }
  
  /**
   * 缓冲 以指定放大倍数打印字符
   * @param boldType
   * @param size 1x1 ~ 5x5放大
   * @param text 文本
   */
  public void printMonoText(final int boldType, 
      final MonoBitmapSize size, final String text)
  {
    if (text == null || text.length() == 0)
    {
      return;
    }
    
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_MONO_BITMAP);
        out.writeInt(boldType);
        out.writeInt(1);
        out.writeInt(size.value());
        out.writeByteArray(toBytes(text));
      }
    }.execute();
  }
  
  /**
   * 缓冲 以指定放大倍数打印位图
   * @param actiond 文字动作参数 
   * @param size 1x1
   *             2x2
   *             3x3
   *             4x4
   *             5x5
   * @param imgData 位图
   */
  public void printMonoBitmap(final int actiond, 
      final MonoBitmapSize size, final byte[] imgData)
  {
    Bitmap source = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
    if (source == null)
    {
      Logger.error(LOG_TAG, "/// printMonochromeBmp | decode bitmap image failed!!!");
      return;
    }
    final ByteArrayOutputStream bmpData = BitmapConverter.convertTo1BitBmp(source);
    if (bmpData == null)
    {
      Logger.error(LOG_TAG, "/// printMonochromeBmp | convert1BitBmp failed!!!");
      return;
    }
    
    new PrintCommand(){
      public void write(Parcel out)
      {
        out.writeInt(CMD_PRINT_MONO_BITMAP);
        out.writeInt(actiond);
        out.writeInt(ARG_ZERO);
        out.writeInt(size.value());
        
        out.writeByteArray(bmpData.toByteArray());
      }
    }.execute();
    try
    {
      bmpData.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * 缓冲 1x1打印位图
   * @param actiond 文字动作参数
   * @param imgData 位图
   */
  public void printMonoBitmap1x1(int actiond, byte[] imgData)
  {
    printMonoBitmap(actiond, MonoBitmapSize.BMP1X1, imgData);
  }
  
  public static abstract class PrintTask extends BaseListener
  {
    public static final int EVENT_PRINT_DONE = 0x201;
    public Thread worker;
    public List<PrintStep> steps = new ArrayList<PrintStep>();
    public String packageName;
    
    public PrintTask(){
      this(MasterControlClient.getInstance().getClientPackageName());
    }
    
    public PrintTask(String packageName){
      this.packageName = packageName;
    }
    
    public PrintTask(HandlerProxy proxy){
      super(proxy);
      packageName = MasterControlClient.getInstance().getClientPackageName();
    }
    
    public PrintTask(String packageName, HandlerProxy proxy){
      super(proxy);
      this.packageName = packageName;
    }
    
    public void notifyWorker(){
      if (worker != null){
        synchronized (worker)
        {
          worker.notify();
        }
      }
    }
    
    public void interruptWorker(){
      synchronized (PrintTask.class)
      {
        if (worker != null){
          worker.interrupt();
        }
      }
    }
    
    public final void waitForWorker(){
      synchronized (worker)
      {
        try
        {
          worker.wait();
        }
        catch (InterruptedException e)
        {
          throw new PrintInterruptedException();
        }
      }
      
    }
    
    public void onError(int errcode){
    }

    /**
     * The master control refused the print request or is down.
     */
    public void onRequestFailed(){
    }
    
    public abstract void onResult(int errcode);
    
    public final boolean checkReady(final Printer2 printer) 
      throws RequestException{

      prepareRequest(printer);

      printer.start2();

      int status;

      while (true){
        status = printer.getStatus();
        if (status == STATUS_NORMAL){
          break;
        }
        
        if (status != STATUS_BUSY){
          final int errcode = status;
          post(new Runnable(){
            public void run(){
              onError(errcode);
            }
          });
          waitForWorker();
          return false;
        }
      }
      return true;
    }

    public final void sendRequest(final Printer2 printer) 
      throws RequestException{
      MasterControlClient
        .getInstance()
        .removeListener(printer.clientPackage, this);
      
      MasterControlClient
          .getInstance()
          .sendCode(printer.clientPackage, 
              257, 
              printer.buffer,
              this);
    }

    public final void prepareRequest(final Printer2 printer) 
      throws RequestException{
      MasterControlClient
        .getInstance()
        .removeListener(printer.clientPackage, this);
      
      MasterControlClient
          .getInstance()
          .sendCode(printer.clientPackage, 
              257, 
              printer.buffer);
    }

    public final void flushPrintData(final Printer2 printer)
        throws RequestException
    {
      MasterControlClient
      .getInstance()
      .removeListener(packageName, this);

      ParcelCache cache = printer.parcelCache;
      int count = cache.size();
      
      Logger.info(LOG_TAG, "Printer | flushPrintData | count = " + count);
      
      for (int i = 0; i < count; ++i)
      {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try
        {
          Parcel parcel = cache.getParcel(i);
          
          in.writeInt(i == 0 ? CMD_BLOCK_HEAD : CMD_BLOCK_BODY);
          
          in.appendFrom(parcel, 0, parcel.dataSize());
          MasterControlClient
          .getInstance()
          .sendCode(packageName, 
              259, 
              in,
              out);
          int result = out.readInt();
          Logger.info(LOG_TAG, "Printer | flushPrintData | result = " + result);
        }
        finally
        {
          in.recycle();
          out.recycle();
        }
      }
      
      Parcel in = Parcel.obtain();
      try
      {
        in.writeInt(CMD_END_FLUSH);
        MasterControlClient
        .getInstance()
        .sendCode(packageName, 
            259, 
            in,
            this);
      }
      finally
      {
        in.recycle();
      }
    }
    
    /**
     * 设置打印步骤.<br>  
     * 注意，此接口只设置打印命令，需要显式调用执行接口才能使用设置的打印步骤执行打印操作。
     * @see #executeSync()
     * @see #executeAndFlush()
     * @see #execute(boolean)
     * @param step 打印步骤
     */
    public final void addStep(PrintStep step){
      if (step != null){
        steps.add(step);
      }
    }
    
    public Printer2 getPrinter(){
      Printer2 printer;
      if (TextUtils.isEmpty(packageName)){
        printer = Printer2.getInstance();
      }else{
        printer = getOrCreateInstance(packageName);
      }
      return printer;
    }
    
    public final void executeSync() throws RequestException{
      synchronized (getPrinter())
      {
      synchronized (PrintTask.class)
      {
        if (isRunning()){
          return;
        }
        
        Printer2 printer = getPrinter();
        printer.setBuffering(false);
        printer.start2();
        try{
          for (PrintStep step : steps) {
            step.apply(printer);
          }
          
          onPrint(printer);
          
          sendRequest(printer);
        }catch (RequestException e){
          throw e;
        }catch (PrinterException e){
          throw new RuntimeException(e);
        }catch (Exception e){
          throw new RuntimeException(e);
        }finally{
          printer.release();
        }
      }
      }
    }
    public final void executeAndFlush() throws RequestException{
      synchronized (getPrinter())
      {
      synchronized (PrintTask.class)
      {
        if (isRunning()){
          return;
        }
        
        Printer2 printer = getPrinter();
        printer.setBuffering(true);
        printer.start2();
        try{
          for (PrintStep step : steps) {
            step.apply(printer);
          }
          
          onPrint(printer);
          
          flushPrintData(printer);
        }catch (RequestException e){
          throw e;
        }catch (PrinterException e){
          throw new RuntimeException(e);
        }catch (Exception e){
          throw new RuntimeException(e);
        }finally{
          printer.release();
        }
      }
      }
    }
    
    /**
     * 执行当次打印
     * @param useThread true 在新线程中打印，false 在当前线程中打印
     */
    public final void execute(boolean useThread) throws RequestException{
      if (!useThread)
      {
        executeSync();
        
        return;
      }
      
      synchronized (PrintTask.class)
      {
        if (isRunning()){
          long s = System.currentTimeMillis();
          while (true)
          {
            interruptWorker();
            if (!isRunning())
            {
              break;
            }
            if (s + 500L >= System.currentTimeMillis())
            {
              try
              {
                PrintTask.class.wait(100L);
              }
              catch (InterruptedException e)
              {
                e.printStackTrace();
              }
              continue;
            }
            
            throw new IllegalStateException("----------the printer was started----------");
          }
        }
        worker = new Thread("printer"){
          public void run(){
            Printer2 printer = getPrinter();
            synchronized (printer)
            {
            printer.setBuffering(false);
            printer.start2();
            Logger.info("EPT", "----------------------- flush mode start ------------------------");
            
            try{
              
              for (PrintStep step : steps) {
                step.apply(printer);
              }
              
              onPrint(printer);
              
              Logger.info("EPT", "----------------------- flush final start ------------------------");
              
              sendRequest(printer);
              
              Logger.info("EPT", "----------------------- flush final end ------------------------");
            }catch (RequestException e){
              Logger.info("EPT", "---------------------- req exception -------------------");
              onRequestFailed();
            }catch (PrinterException e){
              onRequestFailed();
            }catch (PrintInterruptedException e){
              Logger.info("EPT", "---------------------- interrupt -------------------");
            }catch (Exception e){
              Logger.info("EPT", "---------------------- excpetion -------------------");
              throw new RuntimeException(e);
            }finally{
              synchronized (PrintTask.class)
              {
                worker = null;
              }
              printer.release();
            }
            }
          }
        };
        
        worker.start();
      }
    }
    public abstract void onPrint(Printer2 printer) throws Exception;
    
    public class PrintInterruptedException extends RuntimeException
    {
      public static final long serialVersionUID = 1L;
    }

    public final boolean isRunning()
    {
      return worker != null && worker.isAlive();
    }

    @Override
    public final int getEventId()
    {
      return EVENT_PRINT_DONE;
    }

    @Override
    public final void onResponse(Parcel resp)
    {
      MasterControlClient.getInstance().addListener(packageName, this);
      int res = resp.readInt();
      int err = res;

      // 233 表示打印成功
      if (res == 233)
      {
        err = STATUS_NORMAL;
      }

      onResult(err);
    }
  }
  
}

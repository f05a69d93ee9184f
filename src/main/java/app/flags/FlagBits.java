package app.flags;

/**
 * 用于管理应用的各种标识位
 */
public class FlagBits {
    public int flags = 0; // 默认所有标志位为0

    /**
     * 将标志位转换为二进制字符串
     *
     * @return 二进制字符串
     */
    public String formatBinary(){
        // Pads the binary digits to six places, e.g. flags 5 gives "000101"; longer digit
        // strings are returned in full.
        return String.format("%6s", Integer.toBinaryString(flags)).replace(' ', '0');
    }

    /**
     * 获取所有标志位
     *
     * @return 标志位
     */
    public int getFlags(){
        return flags;
    }

    /**
     * 判断标识位是否置为1
     *
     * @param bit 位
     * @return 布尔值
     */
    public boolean isFlagSet(int bit){
        // Bits are numbered from 1, so bit 1 is the lowest bit; bit 0 or below is not a valid
        // position.
        int temp = (flags >> (bit-1)) & 1;
        return temp == 1;
    }

    /**
     * 设置标识位
     *
     * @param bit 位
     * @param value true：置为1 false:置为0
     */
    public void setFlag(int bit, boolean value){
        if (value){
            // 将第bit位设置为1
            flags |= (1 << bit - 1);
        } else{
            // 将第bit位设置为0
            flags &= ~(1 << (bit-1));
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}

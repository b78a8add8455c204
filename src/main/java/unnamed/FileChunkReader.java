/*
 * Reads a file in read-only mode by offset, either as 102,400-byte chunks or as the whole
 * remainder, returning the bytes together with a count of how many are valid.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public final class FileChunkReader implements Serializable
{
	RandomAccessFile file ;

	long position ;

	public FileChunkReader()
	throws IOException
	{
		this( "" ) ;
	}

	public FileChunkReader( String filestr )
	throws IOException
	{
		file = new RandomAccessFile( filestr, "r" ) ;
		position=0;
		file.seek( 0 ) ;
	}
	/**
	 * Synchronized because seek and read share the file pointer; count is the number of bytes
	 * read, -1 at end of file, and stays 0 if an IOException occurs.
	 */
	public synchronized Chunk readChunk(long toffset)
	{
		Chunk retval = new Chunk() ;

		retval.data = new byte[ 100*1024 ] ;
		try {
			file.seek( toffset ) ;
			retval.count = file.read( retval.data ) ;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return retval ;
	}
	public synchronized Chunk readToEnd(long toffset)
	{
		Chunk retval = new Chunk() ;
		int lasttemp=0;
		try {
			// Sizes the buffer to what remains: a file length of 250,000 read from offset 204,800
			// gives 45,200 bytes.
			lasttemp = new Long(file.length()-toffset).intValue();
		} catch (IOException e) {
			e.printStackTrace();
		}
			retval.data = new byte[ lasttemp ] ;
		try {
			file.seek( toffset ) ;
			retval.count = file.read( retval.data ) ;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return retval ;
	}
	public long getLength()
	{
		long t =0;
		try {
			t=file.length();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return t ;
	}

	public final class Chunk
	{
		public byte[] data ;

		public int count ;
	}
}

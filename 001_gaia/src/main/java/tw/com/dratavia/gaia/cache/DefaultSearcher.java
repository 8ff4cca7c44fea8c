package tw.com.dratavia.gaia.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * Keeps rows sorted by their key so they can be found by binary search.
 * Rows without a key are stored after the keyed ones.
 */
public class DefaultSearcher implements CacheSearcher{
	/**
	 * Keys of keyed rows, ascending; data holds keyed rows in the same order, followed by rows
	 * with a null key.
	 */
	private ArrayList index = new ArrayList();
	private ArrayList data = new ArrayList();
	
	public synchronized void addRow(Object searcher, Object data) {
		Comparable comp = null ;
		// The first row or a non-Comparable key is appended unsorted, which can break the ordering
		// that searchBy relies on.
		if(index.size()==0||(!(searcher instanceof Comparable))){
			if(searcher!=null){
				index.add(searcher);
				// keyed rows stay ahead of the rows without a key
				this.data.add(index.size()-1, data);
			}else{
				this.data.add(data);
			}
		}else{
			comp = (Comparable)searcher ;
			int b = 0 ;
			int e = index.size() - 1 ;
			int pos = e / 2 ;
			int iCompare ;
			boolean bContinue = true;
			while(bContinue){
				//switch to a sequential scan
				if((e-b)<6){
					int start = b ;
					iCompare = 0 ;
					int pre = iCompare ;
					for(int i = start ; i <= e ; i++){
						iCompare = pre ;
						pre = comp.compareTo(index.get(i)) ;
						if(pre== 0){
							bContinue = false ;
							pos = i+1 ;
							i=e ;
						}else if(pre>0){
							if(iCompare<0||i==e){
								bContinue = false ;
								pos = i+1 ;
								i=e ;
							}
						}else{
							//pre <0
							bContinue = iCompare<0 || (iCompare==0 && i!=0); 
							if(!bContinue){
								pos = i ;
								i=e ;
							}
						}
					}	
				}else{
					iCompare = comp.compareTo(index.get(pos)) ;
					//to smaller part.
					if(iCompare<0){
						// The probe stays in range so the next step narrows toward the insertion
						// point.
						e = pos ;
						pos = (b+pos-1)/2 ;
					}else{
						b = pos ;
						pos = (b+e+1)/2 ;
					}
				}
			}
			// Index and data are inserted at the same position to keep them aligned.
			index.add(pos,searcher);
			this.data.add(pos,data);
		}
	}

	public synchronized void clearAll() {
		index.clear() ;
		data.clear() ;
	}
	
	public synchronized List searchBy(Object searcher){
		if(searcher==null){
			//rows without a key
			List ret = new ArrayList();
			// Keyless rows sit after index.size() in data.
			for(int i = index.size() ; i<data.size() ; i++){
				ret.add(data.get(i)) ;
			}
			return ret ;
		}else{
			// binarySearch may land on any of several equal keys, so it steps back to the first
			// of them before the equal keys are gathered.
			int pos = Collections.binarySearch(index, searcher);
			if(pos<0){
				return new ArrayList() ;
			}
			while(pos>0 && searcher.equals(index.get(pos-1))){
				pos-- ;
			}
			List ret = new ArrayList();
			ret.add(data.get(pos)) ;
			int l = index.size() ;
			for(int i = pos+1; i<l ; i++){
				if(searcher.equals(index.get(i))){
					ret.add(data.get(i)) ;
				}else{
					i = l ;
				}
			}
			return ret ;
		}
	}
	
	/**
	 * Copies the lists so the clone can be filled independently; the rows themselves are shared.
	 */
	public Object clone(){
		try{
			DefaultSearcher ret = (DefaultSearcher) super.clone() ;
			ret.data = (ArrayList) data.clone() ;
			ret.index = (ArrayList) index.clone() ;
			return ret ;
		}catch (Exception e) {
			Class cls =  this.getClass() ;
			if(GaiaLog.isInfoEnabled(cls)){
				GaiaLog.info(cls, "Ignore this exception" , e);
			}
		}
		// Falls back to an empty searcher if cloning fails.
		return new DefaultSearcher();
	}
}
